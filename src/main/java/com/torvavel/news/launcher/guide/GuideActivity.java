/*
 * Shows a swipeable first-run guide made of three full-screen images and records that the guide
 * has been shown. The activity reads an optional "url" extra and hands it, with each image id, to
 * an adapter that builds one GuideImageFragment per page. Only the page whose index equals
 * LAST_SECTION_NUMBER shows an enter button, which opens the main screen with the fragment's
 * arguments as extras and finishes the activity. An analytics record is built in onCreate and sent
 * with sendAndEnd in onDestroy, so it spans the activity's lifetime.
 */
package com.torvavel.news.launcher.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.torvavel.news.analytics.Analytics;

import com.torvavel.news.launcher.R;
import com.selrovel.core.nav.Router;
import com.selrovel.core.utils.AppConfig;

/**
 * Desc:引导页Activity
 */
public class GuideActivity extends AppCompatActivity {
    /**
     * Page order follows this array, and the last index (2 for three images) must equal
     * GuideImageFragment.LAST_SECTION_NUMBER, or the enter button appears on the wrong page or on
     * none.
     */
    private int[] guideResIds = new int[]{R.drawable.guide1, R.drawable.guide2, R.drawable.guide3};
    private GuideImageAdapter pagerAdapter;
    private ViewPager viewPager;
    private Analytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher_activity_guide);
        Bundle extras = getIntent().getExtras();
        // With no extras the url is the empty string, never null, and that value is copied into
        // every page's arguments.
        String url = extras != null ? extras.getString("url") : "";

        pagerAdapter = new GuideImageAdapter(getSupportFragmentManager(), guideResIds, url);

        // Set up the ViewPager with the sections adapter.
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current page alive, so a swipe shows an already
        // loaded image.
        viewPager.setOffscreenPageLimit(1);

        // Recorded as soon as the guide opens, not when the enter button is pressed, so leaving
        // the guide early still counts as shown.
        AppConfig.getInstance().markGuideShown();

        // Kept in a field so onDestroy can close this same record.
        analytics = Analytics.newBuilder(this, "A0010", "100025", "GuidePageStay", true)
                .setPageType("引导页")
                .setEventName("引导页停留时长")
                .putPageType("引导页")
                .build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if onCreate failed before the builder ran.
        if (analytics != null) {
            analytics.sendAndEnd();
        }
    }

    private static class GuideImageAdapter extends FragmentPagerAdapter {
        private int[] resIds;
        private String url;

        public GuideImageAdapter(FragmentManager fm, int[] ResIds, String url) {
            super(fm);
            this.resIds = ResIds;
            this.url = url;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has no fragment for the position;
            // newInstance stores the data in arguments so a recreated fragment keeps its image and
            // url.
            return GuideImageFragment.newInstance(position, resIds[position], url);
        }

        @Override
        public int getCount() {
            // A null array gives zero pages instead of an exception.
            return resIds != null ? resIds.length : 0;
        }
    }

    /**
     * Public and static so the framework can recreate it from its no-argument constructor after a
     * configuration change.
     */
    public static class GuideImageFragment extends Fragment implements View.OnClickListener {
        private static final String SECTION_NUMBER = "section_number";
        private static final String GUIDE_RES_ID = "guide_res_id";
        /**
         * Index of the third and last guide image; only that page gets the enter button.
         */
        private static final int LAST_SECTION_NUMBER = 2;

        /**
         * Set only on the last page; on the other pages it stays null.
         */
        private TextView intoAppView;

        public static GuideImageFragment newInstance(int sectionNumber, int resId, String url) {
            GuideImageFragment fragment = new GuideImageFragment();
            Bundle args = new Bundle();
            // The whole bundle later becomes the main screen's extras, so the main screen receives
            // url together with section_number and guide_res_id.
            args.putString("url", url);
            args.putInt(SECTION_NUMBER, sectionNumber);
            args.putInt(GUIDE_RES_ID, resId);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.launcher_fragment_guide, container, false);
            // For example, with three images pages 0 and 1 leave the button hidden and page 2
            // shows it and listens for clicks.
            if (getArguments().getInt(SECTION_NUMBER) == LAST_SECTION_NUMBER) {
                intoAppView = (TextView) rootView.findViewById(R.id.guide_into_app);
                intoAppView.setVisibility(View.VISIBLE);
                intoAppView.setOnClickListener(this);
            }
            int guideResId = getArguments().getInt(GUIDE_RES_ID);
            ((ImageView) rootView.findViewById(R.id.guide_image_view)).setImageResource(guideResId);
            return rootView;
        }

        @Override
        public void onClick(View v) {
            // Opens the main screen before finishing, so pressing back from the main screen does
            // not return to the guide.
            Router.from(v.getContext()).setExtras(getArguments()).open("/launcher/main");
            // Null when the fragment is no longer attached, in which case only the navigation
            // happens.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }
}
