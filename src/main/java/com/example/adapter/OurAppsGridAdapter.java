package com.example.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.a.o;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.d.b.b_2;
import com.a.a.g_2;
import com.example.object.OurAppData;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.j;
import com.prisanex.Rose001.R;

import java.util.ArrayList;

/**
 * Binds each OurAppData in mList to one grid cell. The cell count always equals mList.size(), so a
 * null list fails in getItemCount.
 */
public class OurAppsGridAdapter extends RecyclerView.a_2<RecyclerView.u> {

    Context mContext;
    ArrayList<OurAppData> mList;

    public OurAppsGridAdapter(Context context, ArrayList<OurAppData> data, final RecyclerView rv) {
        this.mContext = context;
        this.mList = new ArrayList<>();
        // mList is the caller's list itself, so the empty list made just before is dropped. Later
        // changes to that list show up after a notify call.
        this.mList = data;
    }

    @Override
    public RecyclerView.u onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every viewType inflates the same layout and gets a ViewHolder. That keeps the cast in
        // onBindViewHolder valid.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_ourapp, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.u holder, final int position) {
        // Any exception while binding is swallowed, and the cell keeps whatever a recycled holder
        // showed before.
        try {
            ViewHolder viewHolder = (ViewHolder) holder;
            g_2.c(mContext).a("http:" + mList.get(position).getPath())
                    .a(b_2.ALL)
                    .a(viewHolder.ivwallpaper);
            viewHolder.tvTitle.setText(mList.get(position).getAppname());
            viewHolder.lout_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    o.a_2 builder = new o.a_2(mContext);
                    builder.b(mContext.getResources().getString(R.string.confirm_dialogue));
                    builder.a(true);
                    builder.a("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // position is captured at bind time, so "Yes" reads whatever item sits
                            // at that index when it is clicked.
                            shareTextUrl(mList.get(position).getPackageame());
                        }
                    });
                    builder.b("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                        }
                    });
                    o alertDialog = builder.b();
                    alertDialog.show();
                }
            });
        } catch (Exception e) {
        }
    }

    public void shareTextUrl(String Id) {
        String url = "https://play.google.com/store/apps/details?id=" + Id;
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        mContext.startActivity(i);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.u {
        ImageView ivwallpaper;
        TextView tvTitle;
        LinearLayout lout_main;

        public ViewHolder(View itemView) {
            super(itemView);
            // An itemView of type f gets no lookups, so all three view fields stay null.
            if (itemView instanceof f) {
            } else {
                ivwallpaper = (ImageView) itemView.findViewById(R.id.ivwallpaper);
                tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                lout_main = (LinearLayout) itemView.findViewById(R.id.lout_main);
            }
        }
    }

    public class ViewHolderHeader extends RecyclerView.u {

        ViewPager pager;
        ImageView iv1, iv2, iv3, iv4;

        public ViewHolderHeader(View itemView) {
            super(itemView);
            pager = (ViewPager) itemView.findViewById(R.id.pager);
            iv1 = (ImageView) itemView.findViewById(R.id.iv1);
            iv2 = (ImageView) itemView.findViewById(R.id.iv2);
            iv3 = (ImageView) itemView.findViewById(R.id.iv3);
            iv4 = (ImageView) itemView.findViewById(R.id.iv4);
        }
    }

    public class ViewHolderAdMob extends RecyclerView.u {

        /**
         * type picks the string resource and the second size argument: 2 gives 100, 3 gives 150
         * and 4 gives 250. Any other value creates nativeExpressAdView but never attaches it or
         * requests anything.
         */
        public ViewHolderAdMob(View itemView, Context context, int type) {
            super(itemView);
            frameLayout = (FrameLayout) itemView.findViewById(R.id.nativeframe);
            // A failure in any step leaves frameLayout in whatever state it had reached, with no
            // error reported.
            try {
                nativeExpressAdView = new j(context);

                if (type == 2) {
                    nativeExpressAdView.setAdUnitId(context.getResources().getString(R.string.native_small));
                    nativeExpressAdView.setAdSize(new e_2(-1, 100));
                    // The view is attached to frameLayout before its request is issued. The same
                    // order is repeated in every branch.
                    frameLayout.addView(nativeExpressAdView);
                    c_2 adRequest = new c_2.a_2()
                            .a();
                    nativeExpressAdView.a(adRequest);
                } else if (type == 3) {
                    nativeExpressAdView.setAdUnitId(context.getResources().getString(R.string.native_medium));
                    nativeExpressAdView.setAdSize(new e_2(-1, 150));
                    frameLayout.addView(nativeExpressAdView);
                    c_2 adRequest = new c_2.a_2()
                            .a();
                    nativeExpressAdView.a(adRequest);
                } else if (type == 4) {
                    nativeExpressAdView.setAdUnitId(context.getResources().getString(R.string.native_large));
                    nativeExpressAdView.setAdSize(new e_2(-1, 250));
                    frameLayout.addView(nativeExpressAdView);
                    c_2 adRequest = new c_2.a_2()
                            .a();
                    nativeExpressAdView.a(adRequest);
                }
            } catch (Exception e) {
            }
        }

        public FrameLayout frameLayout;
        f adView;
        j nativeExpressAdView;
    }
}
