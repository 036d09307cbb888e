/*
 * View contract through which the categories presenter delivers a loaded category list.
 */
package com.cyroro.im.organizations;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.model.organization.Category;

import java.util.List;

public interface CategoriesView extends MvpView {

    void showCategories(List<Category> categories);
}
