/*
 * Shows the room outline as a list of header rows (type 0) and timed text rows, and keeps one text
 * row highlighted to follow playback. One incoming event replaces the whole list; another reports
 * a document id and offset, and the matching row is highlighted. Commands show, toggle or hide the
 * panel. Tapping a text row sends a refresh event with the row's offset in whole seconds after a
 * short delay, then moves the highlight. The event handler, the click handler and the scroll on
 * opening all share selectedIndex, which holds the highlighted row or -1 for none.
 */
package app.player.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.playback.bean.roomOutline.RoomOutlineBean;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.util.VideoPlayerUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomOutlineComponent extends BaseComponent {

    private RecyclerView recyclerView;
    private RoomOutlineAdapter adapter;
    private List<RoomOutlineBean> outlines = new ArrayList<>();
    private RelativeLayout container;
    /**
     * Seek target in seconds read by seekRunnable; it stays -1 until a row is tapped, and -1 makes
     * the runnable send nothing.
     */
    private int seekSeconds = -1;
    private int selectedIndex = -1;

    public RoomOutlineComponent(Context context) {
        super(context);
        // Created after super(context) returns, which is after initView has run, so initView must
        // not touch the adapter.
        initAdapter();
    }

    private void initAdapter() {
        adapter = new RoomOutlineAdapter(getContext());
    }

    @Override
    public void notifyEvent(int eventCode, Bundle bundle) {
        super.notifyEvent(eventCode, bundle);
        switch (eventCode) {
            case -80031:
                String docId = bundle.getString("doc_id");
                int offsetMs = bundle.getInt("offset_timestamp_ms");
                for (int i = 0; i < outlines.size(); i++) {
                    // Type 0 rows are drawn by the adapter without time or click handling, so they
                    // are never highlighted.
                    if (outlines.get(i).getType() == 0) continue;
                    // A row matches when its doc id equals the reported one and its offset is less
                    // than one second away; for example, 61500 and 62300 ms differ by 800 and
                    // match. The loop does not stop at a match, so when several rows match, the
                    // last one keeps the highlight.
                    if (TextUtils.equals(outlines.get(i).getDocId(), docId) && Math.abs(outlines.get(i).getOffsetTimeStampMs() - offsetMs) < 1000) {
                        // Marks the new row before clearing the old one and redraws both; a row
                        // that is already highlighted is left alone.
                        if (selectedIndex != i) {
                            outlines.get(i).setSelected(true);
                            adapter.notifyItemChanged(i);
                            if (selectedIndex != -1) {
                                outlines.get(selectedIndex).setSelected(false);
                                adapter.notifyItemChanged(selectedIndex);
                            }
                            selectedIndex = i;
                        }
                    }
                }
                break;
            case -80029:
                // The adapter reads the outlines field directly, so swapping the reference and
                // notifying is enough to redraw. The old highlight belongs to the old list.
                outlines = (List<RoomOutlineBean>) bundle.getSerializable("room_outline_data");
                selectedIndex = -1;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void handleCommand(int code, Bundle extras) {
        super.handleCommand(code, extras);
        switch (code) {
            case -80034:
                container.setVisibility(View.GONE);
                break;
            case -80023:
                // Defaults to -1 when the key is absent; -1 matches neither inner case, so nothing
                // changes.
                int toggleedMenu = extras.getInt("req_toggle_menu", -1);
                switch (toggleedMenu) {
                    case -80030:
                        // The panel opens when it is hidden, or when the list currently has some
                        // other adapter set. In the second case the panel is shown and this
                        // adapter is put back instead of the panel being hidden.
                        container.setVisibility(container.getVisibility() == View.GONE || recyclerView.getAdapter() != adapter ? View.VISIBLE : View.GONE);
                        if (container.getVisibility() == View.VISIBLE) {
                            recyclerView.setAdapter(adapter);
                            if (selectedIndex != -1) {
                                recyclerView.smoothScrollToPosition(selectedIndex);
                            }
                        }
                        break;
                    case -80027:
                        container.setVisibility(View.GONE);
                        break;
                }
                break;
        }
    }

    @Override
    protected View createView(Context context) {
        return View.inflate(context, R.layout.bjy_pb_layout_room_outline_component, null);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initView() {
        recyclerView = findView(R.id.bjplayer_rv_ppt_room_out_line);
        container = findView(R.id.bjplayer_rl_room_outline_container);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initKey() {
        key = "room_outline_component";
    }

    class RoomOutlineAdapter extends RecyclerView.Adapter<RoomOutlineAdapter.RoomOutlineViewHolder> {

        Context context;

        RoomOutlineAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void onBindViewHolder(@NonNull RoomOutlineViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            if (outlines.get(position).getType() == 0) {
                holder.nameView.setText(outlines.get(position).getDocName());
            } else {
                holder.contentView.setText(outlines.get(position).getText());
                // Uses the millisecond offset when it is positive; otherwise it formats the value
                // from getOffsetTimeStamp.
                holder.timeView.setText(outlines.get(position).getOffsetTimeStampMs() > 0 ? VideoPlayerUtils.formatDurationMs(outlines.get(position).getOffsetTimeStampMs()) : VideoPlayerUtils.formatDuration(outlines.get(position).getOffsetTimeStamp()));
                holder.itemView.setSelected(outlines.get(position).isSelected());
                holder.itemView.setOnClickListener(v -> {
                    // Rounds the millisecond offset up to whole seconds: 61200 ms becomes 62, and
                    // 61000 ms stays 61.
                    seekSeconds = (int) Math.ceil(outlines.get(position).getOffsetTimeStampMs() / 1000D);
                    // Rapid taps within 300 ms cancel the pending seek, so only one refresh is
                    // sent, for the last row tapped. The 400 ms highlight posts are not cancelled,
                    // so each tap still moves the highlight in turn.
                    container.removeCallbacks(seekRunnable);
                    container.postDelayed(seekRunnable, 300);
                    container.postDelayed(() -> {
                        if (selectedIndex != position) {
                            outlines.get(position).setSelected(true);
                            adapter.notifyItemChanged(position);
                            if (selectedIndex != -1) {
                                outlines.get(selectedIndex).setSelected(false);
                                adapter.notifyItemChanged(selectedIndex);
                            }
                            selectedIndex = position;
                        }
                    }, 400);
                });
            }
        }

        @Override
        public RoomOutlineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // The view type comes from getItemViewType: 0 inflates the header layout, and any
            // other value inflates the text layout.
            if (viewType == 0) {
                view = LayoutInflater.from(context).inflate(R.layout.bjy_pb_player_item_ppt_room_outline, parent, false);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.bjy_pb_player_item_room_outline_text, parent, false);
            }
            return new RoomOutlineViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return outlines.size();
        }

        @Override
        public int getItemViewType(int position) {
            return outlines.get(position).getType();
        }

        class RoomOutlineViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            TextView timeView;
            TextView contentView;

            RoomOutlineViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.bjplayer_tv_ppt_name);
                contentView = itemView.findViewById(R.id.bjplayer_tv_ppt_room_outline_name);
                timeView = itemView.findViewById(R.id.bjplayer_tv_ppt_room_outline_time);
            }
        }
    }

    private Runnable seekRunnable = () -> {
        if (seekSeconds < 0) return;
        // The bundle is taken from BundlePool and carries the seconds under int_data.
        Bundle bundle = BundlePool.obtain();
        bundle.putInt("int_data", seekSeconds);
        sendRefreshEvent(bundle);
    };
}
