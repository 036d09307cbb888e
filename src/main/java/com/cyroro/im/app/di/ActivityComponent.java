/*
 * Declares the injection entry points for eleven activity types. DaggerActivityComponent
 * implements each overload by handing the activity to its own members injector, which fills the
 * activity's injected fields from providers backed by SdkComponent.
 */
package com.cyroro.im.app.di;

import com.cyroro.im.ForwardToActivity;
import com.cyroro.im.ImageActivity;
import com.cyroro.im.WelcomeActivity;
import com.cyroro.im.auth.CountriesActivity;
import com.cyroro.im.chat.NotificationsActivity;
import com.cyroro.im.organizations.CategoriesActivity;
import com.cyroro.im.organizations.SubcategoriesActivity;
import com.cyroro.im.profile.ChannelProfileEditActivity;
import com.cyroro.im.profile.GroupProfileEditActivity;
import com.cyroro.im.profile.members.BroadcastProfileEditActivity;
import com.cyroro.im.ui.LocationDetailsActivity;

/**
 * The overload is chosen by the argument's static type. A subclass of a listed activity therefore
 * gets only the fields its listed supertype declares.
 */
public interface ActivityComponent {
    void inject(ForwardToActivity activity);

    void inject(ImageActivity activity);

    void inject(WelcomeActivity activity);

    void inject(CountriesActivity activity);

    void inject(NotificationsActivity activity);

    void inject(CategoriesActivity activity);

    void inject(SubcategoriesActivity activity);

    void inject(ChannelProfileEditActivity activity);

    void inject(GroupProfileEditActivity activity);

    void inject(BroadcastProfileEditActivity activity);

    void inject(LocationDetailsActivity activity);
}
