/*
 * Binds a list of Country objects to rows showing the name and a plus-prefixed code, and reports
 * row taps to a single listener. The adapter owns its list: setCountries copies the given items
 * in, and getCountries returns that same internal list.
 */
package com.cyroro.im.auth;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyroro.im.R;
import com.cyroro.im.sdk.countries.domain.Country;

import java.util.ArrayList;
import java.util.List;

class CountriesAdapter extends RecyclerView.Adapter<CountriesAdapter.ViewHolder> {

	private ArrayList<Country> countries = new ArrayList<>();
	private OnItemClickListener listener;

	/**
	 * Clears before copying, so passing this adapter's own getCountries() list would leave it
	 * empty; notifyDataSetChanged also fires any registered data observers.
	 */
	void setCountries(List<Country> countries) {
		this.countries.clear();
		this.countries.addAll(countries);
		notifyDataSetChanged();
	}

	/**
	 * Returns the live list, not a copy; changes made through it bypass notifyDataSetChanged.
	 */
	List<Country> getCountries() {
		return countries;
	}

	@Override
	public CountriesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.recycler_item_country, parent, false);

		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		Country country = countries.get(position);

		holder.nameView.setText(country.getName());
		holder.codeView.setText(String.format("+%s", country.getIsoCode()));
	}

	@Override
	public int getItemCount() {
		return countries.size();
	}

	void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public interface OnItemClickListener {
		void onItemClick(int position, Country country);
	}

	/**
	 * Non-static, so onClick reads the adapter's current list and listener when the tap happens.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		public View itemView;
		TextView nameView;
		TextView codeView;

		public ViewHolder(View itemView) {
			super(itemView);

			this.itemView = itemView;

			nameView = (TextView) itemView.findViewById(R.id.text);
			codeView = (TextView) itemView.findViewById(R.id.code);

			this.itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (listener == null) {
				return;
			}

			int position = getAdapterPosition();

			// A row that is being removed or is not yet laid out has no adapter position, and taps
			// on it are dropped.
			if (position == RecyclerView.NO_POSITION) {
				return;
			}

			Country country = countries.get(position);

			listener.onItemClick(position, country);
		}
	}
}
