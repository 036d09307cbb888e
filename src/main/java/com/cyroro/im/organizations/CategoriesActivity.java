/*
 * Lets the user pick one organization category and hands it back to the caller as an activity
 * result. onCreate injects dependencies, logs that the list was shown, binds the views and asks
 * the presenter to fetch categories. The presenter answers through showCategories, which fills the
 * RecyclerView or shows the empty view. Tapping a row calls returnCategory, which puts the
 * category rid and name into the result intent and closes the screen.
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
import com.cyroro.im.model.organization.Category;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class CategoriesActivity extends MvpActivity<CategoriesView, CategoriesPresenter>
        implements CategoriesView {
    AnalyticsHelper analyticsHelper;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(android.R.id.empty)
    View emptyView;
    private Unbinder unbinder;

    /**
     * The caller gets EXTRA_CATEGORY_ID and EXTRA_CATEGORY_NAME in onActivityResult with RESULT_OK
     * for this requestCode. Backing out without a pick gives the default RESULT_CANCELED.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CategoriesActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DIContext.getInstance()
                .getActivityComponent().inject(this);

        // analyticsHelper is only set by the inject call above, so tracking has to come after it.
        this.analyticsHelper.trackEvent("CategoriesList_Shown");

        setContentView(R.layout.activity_categories);
        unbinder = ButterKnife.bind(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        ((CategoriesPresenter) getPresenter()).clearSubscriptions();
    }

    @Override
    public CategoriesPresenter createPresenter() {
        return new CategoriesPresenter(AndroidSchedulers.mainThread());
    }

    @Override
    public void showCategories(List<Category> categories) {
        // An empty list only shows the empty view; an adapter installed by an earlier call stays
        // in place.
        if (categories.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            // Each non-empty call installs a fresh adapter over the given list.
            Adapter adapter = new Adapter(categories);
            recyclerView.setAdapter(adapter);
        }
    }

    public void returnCategory(Category category) {
        Intent intent = new Intent();
        // The rid and name go back under the key constants declared at the end of the class.
        intent.putExtra(CategoriesActivity.EXTRA_CATEGORY_ID, category.getRid());
        intent.putExtra(CategoriesActivity.EXTRA_CATEGORY_NAME, category.getName());
        this.setResult(Activity.RESULT_OK, intent);
        // onBackPressed finishes the activity, which delivers the result set just above.
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Uses the given list without copying it; each row is a plain TextView.
     */
    class Adapter extends RecyclerView.Adapter {
        private List<Category> categories;

        public Adapter(List<Category> categories) {
            this.categories = categories;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            View item = inflater.inflate(R.layout.category_item, parent, false);
            // An empty anonymous holder is enough, because binding reads holder.itemView directly.
            return new RecyclerView.ViewHolder(item) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Category category = categories.get(position);
            // The root view of category_item must be a TextView, or this cast fails.
            TextView textView = (TextView) holder.itemView;
            textView.setText(category.getName());

            // A new listener is set on every bind, so a recycled row returns the category now at
            // its position.
            holder.itemView.setOnClickListener(v -> onItemClick(category, v));
        }

        final void onItemClick(Category category, View view) {
            CategoriesActivity.this.returnCategory(category);
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }
    }

    public static final String EXTRA_CATEGORY_ID = "category_id";
    public static final String EXTRA_CATEGORY_NAME = "category_name";
}
