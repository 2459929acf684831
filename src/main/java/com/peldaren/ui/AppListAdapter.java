/*
 * Feeds a RecyclerView with one header row followed by one row per AppInfo in the list it was
 * given. Position 0 is always the header, so the list index is the adapter position minus one and
 * the item count is the list size plus one. The header shows ExitManager's bitmap and wires its
 * two buttons to OpenAppListener and ExitClickListener. Each app row shows the app name and its
 * decoded icon, and a tap goes to RateAppClickListener. The listeners read back this adapter's
 * apps and activity fields.
 */
package com.peldaren.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.ExitManager;
import com.peldaren.R;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-private so the click listeners can read the tapped entry; activity is left open for
     * the same reason.
     */
    ArrayList<AppInfo> apps;
    private int[] colors;
    Activity activity;

    public AppListAdapter(Activity activity, ArrayList<AppInfo> apps, int[] colors) {
        this.apps = apps;
        this.activity = activity;
        this.colors = colors;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // View type 0 comes only from position 0, as decided in getItemViewType.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_header, null);
            holder = new HeaderViewHolder(view);

        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.peldaren_adapter, null);
            holder = new AppViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder.getItemViewType() == 0) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

            headerViewHolder.appIcon.setImageBitmap(ExitManager.getInstance().getBitmap());
            headerViewHolder.cancelButton.setOnClickListener(new OpenAppListener(this));
            headerViewHolder.exitButton.setOnClickListener(new ExitClickListener(this));
        } else if (holder.getItemViewType() == 1) {

            final AppViewHolder appViewHolder = (AppViewHolder) holder;

            // Copies the icon's width layout parameter into its height so the icon is square.
            appViewHolder.icon.getLayoutParams().height = appViewHolder.icon
                    .getLayoutParams().width;
            // Subtracts one because the header occupies position 0.
            appViewHolder.title.setText(apps.get(position-1).getAppName());
            appViewHolder.title.setSelected(true);

            byte[] iconBytes = apps.get(position - 1).getImageBytes();
            // decodeByteArray returns null for bytes it cannot decode, which leaves the ImageView
            // empty.
            Bitmap icon = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length);
            appViewHolder.icon.setImageBitmap(icon);
            Log.e("Tag","http:"+apps.get(position-1).getIconUrl());

            // The listener keeps this bind-time position and subtracts one itself when it reads
            // the list.
            appViewHolder.rootView.setOnClickListener(new RateAppClickListener(this, appViewHolder, position));

        }

    }


    @Override
    public int getItemCount() {
        // The extra one is the header, so an empty list still shows a single row.
        return apps.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? 0 : 1;
    }

    private boolean isHeaderPosition(int position) {
        return position == 0;
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView icon;
        public LinearLayout rootView;

        public AppViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.item_title);
            icon = (ImageView) view.findViewById(R.id.item_icon);
            rootView = (LinearLayout) view.findViewById(R.id.rootview);

        }
    }

    protected class HeaderViewHolder extends RecyclerView.ViewHolder {

        private ImageView appIcon;
        private TextView cancelButton;
        private TextView exitButton;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            appIcon = (ImageView) itemView.findViewById(R.id.appicon);
            cancelButton = (TextView) itemView.findViewById(R.id.camcel);
            exitButton = (TextView) itemView.findViewById(R.id.exit);
        }

    }

}
