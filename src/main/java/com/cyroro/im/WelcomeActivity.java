/*
 * Runs a five-page welcome slider that leads to SignInActivity. onCreate injects AuthService and
 * AnalyticsHelper, logs the screen and starts a login timer. It then registers itself as the
 * pager's page listener and clears auth data. Each page change updates the five dots and the large
 * icon, fading the old icon out on an overlay. The start button opens sign-in and closes this
 * screen. Five icon taps in a row on the last page open the logs settings.
 */
package com.cyroro.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.auth.SignInActivity;
import com.cyroro.im.sdk.service.AuthService;
import com.cyroro.im.settings.logs.LogsSettingsActivity;
import com.cyroro.im.util.GoogleTimingMeasureUtils;

public class WelcomeActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    /**
     * Filled by WelcomeActivity_MembersInjector during the inject call in onCreate, which is why
     * this field and analyticsHelper are not private.
     */
    AuthService authService;
    AnalyticsHelper analyticsHelper;

    /**
     * Indexed by page position, so it needs one entry per page: five, matching
     * InfoAdapter.getCount().
     */
    private static final int[] pageIcons = {
            R.drawable.welcome_icon_instant,
            R.drawable.welcome_icon_secure,
            R.drawable.welcome_icon_free,
            R.drawable.welcome_icon_secret,
            R.drawable.welcome_icon_cloud
    };

    private ViewPager pager;

    /**
     * Last selected page; starts at 0, which matches the first page shown before any change.
     */
    private int currentPage;
    private ImageView firstImage;
    private ImageView overlayImage;
    private ImageView dot1;
    private ImageView dot2;
    private ImageView dot3;
    private ImageView dot4;
    private ImageView dot5;

    private AlphaAnimation fadeAnimation;

    /**
     * Counts icon taps on the last page. It is reset when another page is selected and in onPause,
     * so the five taps must come during one uninterrupted stay.
     */
    private int tapCount;

    public static void start(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        // CLEAR_TASK together with NEW_TASK removes the task's existing activities, leaving this
        // screen alone; NEW_TASK also allows a non-activity context to start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before analyticsHelper and authService are used below, since both are null
        // until injected.
        DIContext.getInstance().getActivityComponent().inject(this);

        analyticsHelper.trackEvent("Welcome_Shown");
        GoogleTimingMeasureUtils.startTiming("Login", "Full Login");

        setContentView(R.layout.activity_welcome);

        InfoAdapter adapter = new InfoAdapter(getSupportFragmentManager());
        pager = findViewById(R.id.container);
        pager.setAdapter(adapter);
        // setOnPageChangeListener replaces any earlier listener instead of adding one.
        pager.setOnPageChangeListener(this);

        firstImage = findViewById(R.id.welcome_layout_image);
        // The first page's icon is set here, so the image matches before any page change.
        firstImage.setImageResource(pageIcons[0]);

        overlayImage = findViewById(R.id.welcome_layout_overlay);

        // Fades the overlay from opaque to transparent over 300 ms, then hides it, so the old icon
        // dissolves over the new one.
        fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeAnimation.setDuration(300);
        fadeAnimation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                overlayImage.setVisibility(View.GONE);
            }
        });

        dot1 = findViewById(R.id.welcome_layout_first_dotter);
        dot2 = findViewById(R.id.welcome_layout_second_dotter);
        dot3 = findViewById(R.id.welcome_layout_third_dotter);
        dot4 = findViewById(R.id.welcome_layout_fourth_dotter);
        dot5 = findViewById(R.id.welcome_layout_fifth_dotter);
        // Auth data is cleared every time this screen is created.
        authService.clearData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_welcome_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_privacy_policy:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        dot1.setImageResource(position == 0 ? R.drawable.ic_selected : R.drawable.ic_not_selected);
        dot2.setImageResource(position == 1 ? R.drawable.ic_selected : R.drawable.ic_not_selected);
        dot3.setImageResource(position == 2 ? R.drawable.ic_selected : R.drawable.ic_not_selected);
        dot4.setImageResource(position == 3 ? R.drawable.ic_selected : R.drawable.ic_not_selected);
        dot5.setImageResource(position == 4 ? R.drawable.ic_selected : R.drawable.ic_not_selected);

        // Order matters: the old drawable is copied to the overlay before firstImage gets the new
        // icon; the other way round, the fade would show the new icon.
        overlayImage.setImageDrawable(firstImage.getDrawable());
        overlayImage.setVisibility(View.VISIBLE);
        overlayImage.startAnimation(fadeAnimation);
        // position runs from 0 to 4 with the five-page adapter, so it indexes pageIcons directly.
        firstImage.setImageResource(pageIcons[position]);
        currentPage = position;
        // Example: three taps on page 4, a swipe to page 3 and a swipe back leave tapCount at 0.
        if (currentPage != 4) {
            tapCount = 0;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void onStartClick(View v) {
        SignInActivity.start(this);
        finish();
    }

    public void onIconClick(View view) {
        // Taps on other pages are ignored. The fifth tap on page 4 opens the logs settings and
        // starts the count again at 0.
        if (currentPage == 4) {
            tapCount++;
            if (tapCount >= 5) {
                tapCount = 0;
                LogsSettingsActivity.start(this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen, including to open the logs settings, restarts the count.
        tapCount = 0;
    }

    /**
     * A class pager view adapter
     */
    public static class InfoAdapter extends FragmentPagerAdapter {

        /**
         * Matched to messageIds by position; both arrays need five entries for getCount's 5.
         */
        private static final int[] titleIds = {
                R.string.welcome_slider_title_text_first_page,
                R.string.welcome_slider_title_text_second_page,
                R.string.welcome_slider_title_text_third_page,
                R.string.welcome_slider_title_text_fourth_page,
                R.string.welcome_slider_title_text_fifth_page
        };

        private static final int[] messageIds = {
                R.string.welcome_message_text_first,
                R.string.welcome_message_text_second,
                R.string.welcome_message_text_third,
                R.string.welcome_message_text_fourth,
                R.string.welcome_message_text_fifth,
        };

        public InfoAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 5;
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for
            // the position.
            return InfoFragment.newInstance(titleIds[position], messageIds[position]);
        }
    }

    /**
     * A class fragment for pager view
     */
    public static class InfoFragment extends Fragment {

        private int titleId;
        private int messageId;

        public InfoFragment() {
        }

        /**
         * The ids go into the arguments Bundle rather than fields, so a fragment recreated through
         * the no-argument constructor still has them.
         */
        public static Fragment newInstance(int titleId, int msgId) {
            Fragment fragment = new InfoFragment();
            Bundle args = new Bundle();
            args.putInt("titleId", titleId);
            args.putInt("msgId", msgId);
            fragment.setArguments(args);

            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Read in onCreate, which runs before onCreateView, so both ids are set when the texts
            // are filled.
            titleId = getArguments().getInt("titleId");
            messageId = getArguments().getInt("msgId");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_welcome_info, container, false);

            TextView title = rootView.findViewById(R.id.fragment_welcome_info_title);
            TextView message = rootView.findViewById(R.id.fragment_welcome_info_message);

            title.setText(titleId);
            message.setText(messageId);
            return rootView;
        }
    }
}
