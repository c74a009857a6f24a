/*
 * Holds the views of one tab row, looked up once when the row is created so that TabAdapter can
 * rebind them without searching again.
 */
package app.browser;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolia.downloader.R;

class TabViewHolder extends RecyclerView.ViewHolder {
    ConstraintLayout container;
    LinearLayout itemLayout;
    ImageView removeView, iconView ;
    TextView titleView;

    public TabViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null when the layout lacks an id, which surfaces only when
        // TabAdapter uses that view.
        iconView = itemView.findViewById(R.id.icon_navdrawer);
        removeView = itemView.findViewById(R.id.icon_remove_navdrawer);
        titleView = itemView.findViewById(R.id.text_navdrawer);
        itemLayout = itemView.findViewById(R.id.navdrawer_item_holder);
        container = itemView.findViewById(R.id.constraintLayout);
        Log.d("webView : ", "NavigationViewHolder : " );
    }
}
