/*
 * Subtitle menu panel: a switch turns subtitles on or off, and a list offers the video's subtitle
 * tracks read from the playback info. selectedIndex holds both pieces of state. Its absolute value
 * is the chosen row plus one, and the switch listener sets its sign, positive when checked and
 * negative when not, so the choice survives switching off and on. When the player reports the
 * prepared state, the list is built or refreshed and the track flagged default is chosen. Row taps
 * and the switch send events back through the base callback; commands and a single tap show or
 * hide the panel.
 */
package app.player.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import player.listener.GestureListener;

import com.baijiayun.videoplayer.bean.SubtitleItem;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.ui.R;

import java.util.List;

public class SubtitleMenuComponent extends BaseComponent implements GestureListener {

    private RecyclerView subtitleList;
    private SubtitleAdapter adapter;
    private Switch subtitleSwitch;
    /**
     * 0 means no track is chosen. The switch listener's multiplication keeps 0 at 0, and row taps
     * need a positive value, so rows cannot be picked until a default has been found.
     */
    private int selectedIndex = 0;

    public SubtitleMenuComponent(Context context) {
        super(context);
    }

    @Override
    public void notifyEvent(int eventCode, Bundle bundle) {
        super.notifyEvent(eventCode, bundle);
        switch (eventCode) {
            case -80006:
                // Hides the panel when this event's flag, just stored in fullScreen by the base
                // class, is false; a true value leaves the panel as it is.
                if (!fullScreen) {
                    getView().setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void handleCommand(int code, Bundle extras) {
        super.handleCommand(code, extras);
        switch (code) {
            case -80020:
                try {
                    // Shows the panel only when the request flag is true and the panel is
                    // currently gone; every other combination hides it, so a second request closes
                    // it.
                    getView().setVisibility(extras.getBoolean("req_toggle_subtitle") && getView().getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case -80034:
                getView().setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected View createView(Context context) {
        return View.inflate(context, R.layout.bjy_pb_layout_subtitle_menu_component, null);
    }

    @Override
    protected void initView() {
        subtitleSwitch = findView(R.id.subtitle_switch);
        subtitleList = findView(R.id.subtitle_list_view);
        subtitleList.setLayoutManager(new LinearLayoutManager(getContext()));

        subtitleSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            sendEvent(-80021, BundlePool.obtain(isChecked));
            // Keeps the chosen row and flips only the sign: with selectedIndex 3, unchecking gives
            // -3 and checking again gives 3.
            selectedIndex = (isChecked ? 1 : -1) * Math.abs(selectedIndex);
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == -99031 && (PlayerStatus) bundle.getSerializable("serializable_data") == PlayerStatus.STATE_PREPARED) {
            // The adapter is created on the first prepared state and only redrawn on later ones;
            // its item count reads the subtitle list from the playback info on each call.
            if (adapter == null) {
                adapter = new SubtitleAdapter();
                subtitleList.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            List<SubtitleItem> items = getPlayerContext().getVideoInfo().getSubtitleItemList();
            if (items == null) {
                return;
            }
            // The first item flagged default wins and is stored as index plus one, so a default at
            // index 2 gives 3. With no default flagged, selectedIndex keeps its previous value.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isDefault) {
                    selectedIndex = i + 1;
                    break;
                }
            }
        }
    }

    @Override
    protected void initKey() {
        key = "subtitle_menu_component";
    }

    //字幕菜单列表
    private class SubtitleAdapter extends RecyclerView.Adapter<SubtitleAdapter.SubtitleViewHolder> {

        @NonNull
        @Override
        public SubtitleAdapter.SubtitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.bjy_pb_item_subtitle_menu, parent, false);
            return new SubtitleAdapter.SubtitleViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SubtitleAdapter.SubtitleViewHolder holder, int position) {
            SubtitleItem item = getPlayerContext().getVideoInfo().getSubtitleItemList().get(position);
            holder.textView.setText(item.name);
            // Highlights row |selectedIndex| - 1, whether the switch is on or off.
            if (Math.abs(selectedIndex) - 1 == position) {
                holder.textView.setTextColor(getContext().getResources().getColor(R.color.live_white));
                holder.checkView.setVisibility(View.VISIBLE);
            } else {
                holder.textView.setTextColor(getContext().getResources().getColor(R.color.subtitle_item_unselected_color));
                holder.checkView.setVisibility(View.INVISIBLE);
            }
            holder.itemView.setOnClickListener(v -> {
                // Taps are ignored while selectedIndex is not positive, that is, when subtitles
                // are off or no track is chosen. Otherwise the whole list is redrawn to move the
                // check mark and the track's url is sent.
                if (selectedIndex > 0) {
                    selectedIndex = position + 1;
                    notifyDataSetChanged();
                    sendEvent(-80022, BundlePool.obtain(item.url));
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 when the video has no subtitle list, so the menu shows no rows.
            List<SubtitleItem> items = getPlayerContext().getVideoInfo().getSubtitleItemList();
            return items == null ? 0 : items.size();
        }

        class SubtitleViewHolder extends RecyclerView.ViewHolder {

            TextView textView;
            ImageView checkView;

            SubtitleViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.subtitle_text_view);
                checkView = itemView.findViewById(R.id.subtitle_check_iv);
            }
        }
    }

    @Override
    public void onDown(MotionEvent e) {

    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

    }

    @Override
    public void onSingleTapUp(MotionEvent e) {
        if (getView().getVisibility() == View.VISIBLE) {
            getView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onDoubleTap(MotionEvent e) {

    }

    @Override
    public void onLongPress() {

    }

}
