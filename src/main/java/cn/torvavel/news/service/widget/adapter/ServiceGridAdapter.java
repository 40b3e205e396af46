/*
 * Flattens the service links into one list of RecyclerView rows, inserting a group-name row before
 * each run of links that starts a new group. Header rows and link rows use separate view types.
 * Both are plain TextViews built in code, with links centered. Clicking a link row reports the
 * link and its adapter position to the listener set through setOnItemClickListener.
 */
package cn.torvavel.news.service.widget.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.torvavel.news.service.model.ServiceResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务宫格：每组先是一行组名（表头），再是该组的链接
 */
public class ServiceGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    // String 为组名表头，WebLinkListBean 为链接
    private final List<Object> rows = new ArrayList<>();
    /**
     * May be null, in which case clicks are ignored. The null check happens at click time, so a
     * listener set later also works for rows that are already bound.
     */
    private OnServiceItemClickListener listener;

    public interface OnServiceItemClickListener {
        void onItemClick(View view, ServiceResponse.DataBean.WebLinkListBean data, int position);
    }

    public ServiceGridAdapter(ServiceResponse.DataBean data) {
        // A null response or null list leaves the adapter empty, with a count of zero.
        if (data == null || data.web_link_list == null) return;
        String group = null;
        for (ServiceResponse.DataBean.WebLinkListBean link : data.web_link_list) {
            // A header is added only when the group name is non-empty and differs from the
            // previous header. For example, groups A, A, B, empty, B give the rows A, link, link,
            // B, link, link, link: the empty-named link stays under B, and the next B adds no
            // header. A name that reappears after another group gets a second header.
            if (!TextUtils.isEmpty(link.group_name) && !TextUtils.equals(group, link.group_name)) {
                group = link.group_name;
                rows.add(group);
            }
            rows.add(link);
        }
    }

    public void setOnItemClickListener(OnServiceItemClickListener listener) {
        this.listener = listener;
    }

    public boolean isHeader(int position) {
        // Positions count header rows, so with one header the first link sits at position 1. A
        // position outside 0 to getItemCount()-1 throws IndexOutOfBoundsException.
        return rows.get(position) instanceof String;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Converts 10dp to pixels and truncates the result; at density 1.5 this gives 15 px on
        // every side.
        int pad = (int) (10 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        // Gravity is the only thing that differs between the two view types.
        view.setGravity(viewType == VIEW_TYPE_HEADER ? Gravity.START : Gravity.CENTER);
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the
        // TextView itself is reached through itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof String) {
            ((TextView) holder.itemView).setText((String) row);
            // Header rows get no click action.
            holder.itemView.setOnClickListener(null);
            return;
        }
        final ServiceResponse.DataBean.WebLinkListBean link = (ServiceResponse.DataBean.WebLinkListBean) row;
        ((TextView) holder.itemView).setText(link.name);
        // A new listener is set on every bind, replacing the one left from the row this holder
        // showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time rather than captured at bind time, so it
                    // reflects later inserts or removals. It is NO_POSITION if the row is gone,
                    // and it counts header rows.
                    listener.onItemClick(v, link, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
