/*
 * Binds a list of TabModel entries to tab rows, showing each tab's name and image. The list is
 * shared with the caller, so removals here change the caller's list too. A row tap sends a local
 * attachDetachWebView broadcast and then calls onTabSelected. A remove tap on any row but the
 * first notifies the listener, removes the tab and refreshes the rows that follow.
 */
package app.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garnolia.downloader.R;

import java.util.List;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class TabAdapter extends RecyclerView.Adapter<TabViewHolder> {
    private TabListener listener;
    private final Context context;
    private final List<TabModel> tabs;

    public TabAdapter(TabListener listener, Context context, List<TabModel> tabs) {
        this.context = context;
        this.tabs = tabs;
        Log.d("webView : ", "NavigationTabAdapter : ");
        this.listener = listener;
    }
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(TabViewHolder holder, @SuppressLint("RecyclerView") int position) {
        TabModel tab = tabs.get(position);
        holder.titleView.setText(tabs.get(position).getWebName());

        // override(300) decodes the image at 300 by 300 pixels instead of at the view's size.
        Glide.with(context)
                .load(tab.getImage())
                .override(300)
                .transition(DrawableTransitionOptions.withCrossFade()).into(holder.iconView);

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LocalBroadcastManager.sendBroadcast queues delivery, so receivers run after this
                // handler and onTabSelected return.
                Intent attachDetach = new Intent("attachDetachWebView");
                LocalBroadcastManager.getInstance(context).sendBroadcast(attachDetach);
                listener.onTabSelected(tab.getTabModelID(), position);
            }

        });

        holder.removeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tab can never be removed; tapping its remove icon shows a toast
                // instead.
                if (position != 0) {
                    // The listener is told before the tab leaves the list, so it still sees the
                    // tab at its old position.
                    listener.onTabRemoved(tab.getTabModelID(), position, tab);
                    tabs.remove(tab);
                    notifyItemRemoved(position);
                    // Rows from the removed position onward rebind so their click handlers capture
                    // their new positions. For example, removing index 1 of 4 rebinds the rows now
                    // at 1 and 2.
                    notifyItemRangeChanged(position, tabs.size());
                } else {
                    Toast.makeText(context, "aaaa", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }


    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.website_tab, parent, false);
        Log.d("webView : ", "onCreateViewHolder : " );
        return new TabViewHolder(view);

    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }
}
