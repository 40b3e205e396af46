/*
 * Shows one day's score text in a small fragment, an item page of the score calendar. The text
 * travels through the fragment arguments: newInstance stores it, onCreate reads it back, and
 * onCreateView puts it into the bound TextView.
 */
package cn.torvavel.news.user.score;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zbjt.litangjia.R;

/**
 * Description :积分日历的item fragment
 */
public class CalendarFragment extends Fragment {
    private static final String ARG_CURRENT_DAY_SCORE = "current_day_score";

    private Unbinder unbinder;
    @BindView(cn.torvavel.news.user.R.id.calender_score)
    TextView mScoreView;

    private String scoreText;

    public static CalendarFragment newInstance(String scoreText) {
        CalendarFragment fragment = new CalendarFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CURRENT_DAY_SCORE, scoreText);
        // Keeping the text in the arguments bundle lets Android hand it back when it recreates the
        // fragment; a field set in a factory would be lost then.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            scoreText = getArguments().getString(ARG_CURRENT_DAY_SCORE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(cn.torvavel.news.user.R.layout.module_user_fragment_calendar, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        mScoreView.setText(scoreText);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife-bound view reference so the fragment no longer holds the
        // destroyed view.
        unbinder.unbind();
    }
}
