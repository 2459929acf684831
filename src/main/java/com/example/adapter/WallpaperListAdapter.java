/*
 * Lists OurAppData entries as rows, each showing a Glide-loaded image and the app name. A tap
 * opens a Yes/No dialog, and Yes sends the entry's package name to openPlayStorePage. It follows
 * the grid adapter's flow with a row layout, a RelativeLayout click target and Glide's default
 * disk caching. The constructor sets the context and list, and binding, counting and the click
 * handlers share them; extra holder types prepare a header pager and native ad slots whose
 * requests carry a test device id.
 */
package com.example.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.object.OurAppData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.prisanex.Rose001.R;

import java.util.ArrayList;

public class WallpaperListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    ArrayList<OurAppData> mList;

    /**
     * The rv argument is accepted but not stored.
     */
    public WallpaperListAdapter(Context context, ArrayList<OurAppData> data, final RecyclerView rv) {
        this.mContext = context;
        this.mList = new ArrayList<>();
        // mList ends up as the caller's reference, replacing the empty list made just before, so a
        // null argument makes getItemCount throw.
        this.mList = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position gets list_item_wallpaper in a plain ViewHolder, whatever the viewType, so
        // the cast in onBindViewHolder holds.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_wallpaper, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Exceptions while binding are caught and ignored, so a failing row stays as it was last
        // drawn.
        try {
            ViewHolder viewHolder = (ViewHolder) holder;
            Glide.with(mContext).load("http:" + mList.get(position).getPath()).into(viewHolder.ivwallpaper);
            viewHolder.tvTitle.setText(mList.get(position).getAppname());
            // The bind-time position is captured, so Yes opens the entry that sat at that index
            // when the row was bound.
            viewHolder.lout_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage(mContext.getResources().getString(R.string.confirm_dialogue));
                    builder.setCancelable(true);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // This runs on a later click, outside the bind try block, so its
                            // exceptions are not caught there.
                            openPlayStorePage(mList.get(position).getPackageame());
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Builds the store details URL by appending the package name without encoding and sends it as
     * ACTION_VIEW; if no app can open it, startActivity throws ActivityNotFoundException.
     */
    final void openPlayStorePage(String packageName) {
        String url = "https://play.google.com/store/apps/details?id=" + packageName;
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        mContext.startActivity(i);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivwallpaper;
        TextView tvTitle;
        RelativeLayout lout_main;

        public ViewHolder(View itemView) {
            super(itemView);
            // An AdView itemView gets no lookups, so all three view fields stay null.
            if (itemView instanceof AdView) {
            } else {
                ivwallpaper = (ImageView) itemView.findViewById(R.id.ivwallpaper);
                tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                lout_main = (RelativeLayout) itemView.findViewById(R.id.lout_main);
            }
        }
    }

    public class ViewHolderHeader extends RecyclerView.ViewHolder {

        ViewPager pager;
        ImageView iv1, iv2, iv3, iv4;

        /**
         * Each field whose id is missing from itemView's layout stays null.
         */
        public ViewHolderHeader(View itemView) {
            super(itemView);
            pager = (ViewPager) itemView.findViewById(R.id.pager);
            iv1 = (ImageView) itemView.findViewById(R.id.iv1);
            iv2 = (ImageView) itemView.findViewById(R.id.iv2);
            iv3 = (ImageView) itemView.findViewById(R.id.iv3);
            iv4 = (ImageView) itemView.findViewById(R.id.iv4);
        }
    }

    public class ViewHolderAdMob extends RecyclerView.ViewHolder {

        /**
         * Types 2, 3 and 4 choose the small, medium or large unit id at full width (-1) with
         * heights of 100, 150 and 250 dp; other types leave the view unconfigured and never added
         * to frameLayout.
         */
        public ViewHolderAdMob(View itemView, Context context, int type) {
            super(itemView);
            frameLayout = (FrameLayout) itemView.findViewById(R.id.nativeframe);
            try {
                // A null frameLayout from a missing nativeframe, or any ad setup error, is caught
                // and ignored below, leaving the slot empty.
                nativeExpressAdView = new NativeExpressAdView(context);

                if (type == 2) {
                    nativeExpressAdView.setAdUnitId(context.getResources().getString(R.string.native_small));
                    nativeExpressAdView.setAdSize(new AdSize(-1, 100));
                    frameLayout.addView(nativeExpressAdView);
                    // Every request built here passes the same fixed test device id before build() builds
                    // it.
                    AdRequest adRequest = new AdRequest.Builder()
                            .addTestDevice("7DDA4269C43BDE637AF71FB4D73D1756")
                            .build();
                    // The unit id and size are set before loadAd, which fetches the ad
                    // asynchronously into the view already attached to frameLayout.
                    nativeExpressAdView.loadAd(adRequest);
                } else if (type == 3) {
                    nativeExpressAdView.setAdUnitId(context.getResources().getString(R.string.native_medium));
                    nativeExpressAdView.setAdSize(new AdSize(-1, 150));
                    frameLayout.addView(nativeExpressAdView);
                    AdRequest adRequest = new AdRequest.Builder()
                            .addTestDevice("7DDA4269C43BDE637AF71FB4D73D1756")
                            .build();
                    nativeExpressAdView.loadAd(adRequest);
                } else if (type == 4) {
                    nativeExpressAdView.setAdUnitId(context.getResources().getString(R.string.native_large));
                    nativeExpressAdView.setAdSize(new AdSize(-1, 250));
                    frameLayout.addView(nativeExpressAdView);
                    AdRequest adRequest = new AdRequest.Builder()
                            .addTestDevice("7DDA4269C43BDE637AF71FB4D73D1756")
                            .build();
                    nativeExpressAdView.loadAd(adRequest);
                }
            } catch (Exception e) {
            }
        }

        public FrameLayout frameLayout;
        AdView adView;
        NativeExpressAdView nativeExpressAdView;
    }
}
