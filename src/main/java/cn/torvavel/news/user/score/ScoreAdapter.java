/*
 * Renders the score category list in a RecyclerView with two row kinds: normal rows showing name,
 * score and an optional total, and a placeholder row for a user with no points. getItemViewType
 * picks the kind from each item's class, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it. The list is used as given; the adapter neither copies nor changes it.
 */
package cn.torvavel.news.user.score;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.torvavel.news.user.R;

import com.selrovel.core.nav.Router;

import java.util.List;

public class ScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only has to differ from the 0 that RecyclerView.Adapter's default getItemViewType returns
     * for normal rows.
     */
    private static final int VIEW_TYPE_EMPTY = 10;
    private List<ScoreResponse.DataBean.ScoreListBean> scoreList;

    public ScoreAdapter(List<ScoreResponse.DataBean.ScoreListBean> scoreList) {
        this.scoreList = scoreList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == VIEW_TYPE_EMPTY) {
            View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_score, parent, false);
            holder = new EmptyScoreViewHolder(emptyView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_user_item_score, parent, false);
            holder = new ScoreViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // No null check is needed: with a null list getItemCount returns 0, so the RecyclerView
        // never asks for a type.
        ScoreResponse.DataBean.ScoreListBean scoreListBean = scoreList.get(position);
        if (scoreListBean instanceof ScoreResponse.DataBean.EmptyScoreListBean) {
            return VIEW_TYPE_EMPTY;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ScoreViewHolder) {//有积分内容
            ScoreViewHolder scoreViewHolder = (ScoreViewHolder) holder;
            ScoreResponse.DataBean.ScoreListBean bean = scoreList.get(position);
            scoreViewHolder.mCategoryTitleView.setText(bean.name);
            scoreViewHolder.mScoreView.setText(bean.score + "");
            scoreViewHolder.mTotalScoreView.setText("/" + bean.total_score);

            // Example: score 5 with total_score 20 shows "5" and "/20"; a total of 0, as in the
            // row ScoreFragment inserts for the user's own points, hides the total view
            // completely.
            if (bean.total_score == 0) {
                scoreViewHolder.mTotalScoreView.setVisibility(View.GONE);
            } else {
                scoreViewHolder.mTotalScoreView.setVisibility(View.VISIBLE);
            }
        } else {
            //没积分内容，显示去刷积分
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the placeholder row routes to the main launcher screen, then
                    // finishes the current activity when the row's context is one, so back does
                    // not return to the empty score page.
                    Router.with(v.getContext()).to("/launcher/main");
                    if (v.getContext() instanceof Activity) {
                        Activity activity = (Activity) v.getContext();
                        activity.finish();
                    }
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        return scoreList != null ? scoreList.size() : 0;
    }

    static class ScoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.score_category_name)
        TextView mCategoryTitleView;
        @BindView(R.id.score_category_score)
        TextView mScoreView;
        @BindView(R.id.score_category_total_score)
        TextView mTotalScoreView;

        public ScoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class EmptyScoreViewHolder extends RecyclerView.ViewHolder {
        public EmptyScoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
