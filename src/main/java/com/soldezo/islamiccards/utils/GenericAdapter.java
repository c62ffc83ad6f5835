/*
 * Base RecyclerView adapter for paged lists that appends one footer row after the data: a loading
 * row while more server items remain, or a no-internet row while disconnected. Subclasses supply
 * the data row holder through getDataRow, and this class inflates the progress row itself. The
 * server total from setServerListSize and the ad count from setNumberOfAds together decide whether
 * the footer appears, and items that are UnifiedNativeAd get their own view type.
 */
package com.soldezo.islamiccards.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldezo.islamiccards.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.List;

public abstract class GenericAdapter extends RecyclerView.Adapter {


    public static final int VIEW_TYPE_LOADING = 0;
    public static final int VIEW_TYPE_ACTIVITY = 1;
    public static final int VIEW_TYPE_NO_INTERNET = 2;
    public static final int VIEW_TYPE_AD = 3;
    protected List dataList;

    protected Activity mActivity;
    /**
     * Holds the listener given to setOnRetryClicked; this class never attaches it to a view
     * itself.
     */
    public View.OnClickListener OnRetryClicked;
    /**
     * Starts at -1, so the check in getItemCount holds even for an empty list: 0 - 0 >= -1, so no
     * footer shows before the first response sets the total.
     */
    protected int serverListSize = -1;
    private int mNumberOfAds = 0;

    private boolean notConnected = false;

    public GenericAdapter(Activity mActivity, List dataList) {
        this.mActivity = mActivity;
        this.dataList = dataList;
    }

    public void setNotConnected(boolean notConnected) {
        this.notConnected = notConnected;
    }

    public void setOnRetryClicked(View.OnClickListener OnRetryClicked) {
        this.OnRetryClicked = OnRetryClicked;
    }

    public int getNumberOfAds() {
        return mNumberOfAds;
    }

    public void setNumberOfAds(int mNumberOfAds) {
        this.mNumberOfAds = mNumberOfAds;
    }

    public void setServerListSize(int serverListSize) {
        this.serverListSize = serverListSize;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_progress, viewGroup, false);
            return new ProgressViewHolder(view);
        } else {
            // Every type other than loading is built by getDataRow, and getDataRow is not told
            // which type it is building.
            return getDataRow(viewGroup);
        }
    }


    public abstract RecyclerView.ViewHolder getDataRow(ViewGroup viewGroup);


    @Override
    public int getItemCount() {
        if (notConnected)
            return dataList.size() + 1;
        // Ads are subtracted so that only real items count against the server total. For example,
        // 22 entries including 2 ads against a total of 40 gives 20 < 40, so a loading row is
        // added.
        if (dataList.size() - mNumberOfAds >= serverListSize)
            return dataList.size();
        else
            return dataList.size() + 1;
    }


    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Checked before the loading case so that the footer becomes the no-internet row while
        // disconnected.
        if (notConnected && position >= dataList.size())
            return VIEW_TYPE_NO_INTERNET;

        if (position >= dataList.size())
            return VIEW_TYPE_LOADING;
        else if (getItem(position) instanceof UnifiedNativeAd) {
            return VIEW_TYPE_AD;
        } else {
            return VIEW_TYPE_ACTIVITY;
        }
    }

    @Override
    public long getItemId(int position) {
        int itemType = getItemViewType(position);
        // Only data rows get a stable id, namely their position; footer and ad rows report -1.
        if (itemType == VIEW_TYPE_ACTIVITY)
            return position;
        else
            return -1;
    }


    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View view) {
            super(view);
        }
    }




}
