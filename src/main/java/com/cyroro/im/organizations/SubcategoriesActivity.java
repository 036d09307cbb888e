/*
 * Lets the user pick a subcategory of a category and returns the choice to the caller as an
 * activity result. start passes the category id as an extra; onCreate asks the presenter to load
 * that category's subcategories and meanwhile shows a list holding only an "all" entry. When
 * results arrive, showSubcategories puts that entry first and swaps in a new adapter. A tap sets
 * RESULT_OK with the chosen id and name, then closes the screen.
 */
package com.cyroro.im.organizations;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.cyroro.im.R;
import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.model.organization.Subcategory;
import com.cyroro.im.sdk.model.proxy.SubcategoryProxy;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

public class SubcategoriesActivity extends MvpActivity<SubcategoriesView, SubcategoriesPresenter> implements SubcategoriesView {

    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(android.R.id.empty) View emptyView;

    @Inject AnalyticsHelper analytics;

    /**
     * Built in onCreate and put at the head of every list shown.
     */
    private Subcategory allItem;
    private Unbinder unbinder;

    @Override
    public SubcategoriesPresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Activity activity, int requestCode, long categoryId) {
        final Intent intent = new Intent(activity, SubcategoriesActivity.class);
        intent.putExtra("category_id", categoryId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the next line, which uses analytics.
        DIContext.getInstance().getActivityComponent().inject(this);
        analytics.trackEvent("SubcategoriesList_Shown");
        setContentView(R.layout.activity_subcategories);
        unbinder = ButterKnife.bind(this);

        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));


        // A missing extra gives -1, in which case nothing is loaded and only the "all" entry is
        // shown.
        long categoryId = getIntent().getLongExtra("category_id", -1);
        if (categoryId != -1) getPresenter().loadSubcategories(categoryId);

        allItem = new SubcategoryProxy(-1, getString(R.string.fragment_categories_all_category_item_name), 0);
        // The first list holds only the "all" entry.
        final Adapter adapter = new Adapter(Collections.singletonList(allItem));
        recyclerView.setAdapter(adapter);

    }

    public SubcategoriesPresenter newPresenter() {
        return new SubcategoriesPresenter(AndroidSchedulers.mainThread());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views after destroy.
        unbinder.unbind();
    }

    @Override
    public void showSubcategories(List<Subcategory> subcategories) {
        // The empty view is hidden for any result, even an empty one, because the "all" entry is
        // always present.
        emptyView.setVisibility(View.GONE);
        // The list from the presenter is changed in place, so it must be mutable or add throws.
        subcategories.add(0, allItem);
        final Adapter adapter = new Adapter(subcategories);
        recyclerView.setAdapter(adapter);

    }

    /**
     * The result is set before onBackPressed, so it reaches the caller when the activity finishes.
     */
    public void onSubcategorySelected(Subcategory subcategory) {
        final Intent intent = new Intent();
        intent.putExtra("subcategory_id", subcategory.getRid());
        intent.putExtra("subcategory_name", subcategory.getName());
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                consumed = true;
                break;

            default:
                consumed = super.onOptionsItemSelected(item);

        }
        return consumed;
    }

    class Adapter extends RecyclerView.Adapter {
        private List<Subcategory> subcategories;

        public Adapter(List<Subcategory> subcategories) {
            this.subcategories = subcategories;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);

            // The row view itself is the TextView, which onBindViewHolder casts, so no separate
            // holder fields are needed.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Subcategory subcategory = subcategories.get(position);
            final TextView textView = ((TextView)holder.itemView);
            textView.setText(subcategory.getName());
            // The listener is set on every bind, so a recycled row reports its current
            // subcategory.
            holder.itemView.setOnClickListener(view -> onSubcategoryClick(subcategory, view));
        }

        final void onSubcategoryClick(Subcategory subcategory, View v) {
            onSubcategorySelected(subcategory);
        }

        @Override
        public int getItemCount() {
            return subcategories.size();
        }
    }
}
