/*
 * Declares the one callback a presenter uses to hand a list of subcategories to its view.
 */
package com.cyroro.im.organizations;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.model.organization.Subcategory;

import java.util.List;

public interface SubcategoriesView extends MvpView {
    void showSubcategories(List<Subcategory> subcategories);
}
