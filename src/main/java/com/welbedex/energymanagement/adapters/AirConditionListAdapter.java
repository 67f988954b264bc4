/*
 * Lists air-conditioner devices with at most one item marked selected. The selection is kept in
 * two places: the nowSelectPosition index and each item's isSelected flag. convert picks the
 * background from isSelected and the icon from isAddItem. replaceData loads new items and then
 * moves the selection back into range.
 */
package com.welbedex.energymanagement.adapters;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.msgs.DevsDetailInfoMsg;

import java.util.Collection;
import java.util.List;

public class AirConditionListAdapter extends BaseQuickAdapter<DevsDetailInfoMsg.Dev, BaseViewHolder> {

    /**
     * -1 means nothing has been selected yet.
     */
    private int nowSelectPosition = -1;

    public AirConditionListAdapter(int layoutResId, @Nullable List<DevsDetailInfoMsg.Dev> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DevsDetailInfoMsg.Dev item) {
        String name = item.name;

        LinearLayout llitemContainer = helper.getView(R.id.rl_item_container);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        TextView tvName = helper.getView(R.id.tv_name);
        if (item.isSelected) {
            llitemContainer.setBackgroundResource(R.drawable.shape_white_translate40_corner_bg);
        } else {
            llitemContainer.setBackgroundResource(R.drawable.shape_white_translate10_corner_bg);
        }
        if (item.isAddItem) {
            ivIcon.setImageResource(R.mipmap.aircondition_add);
        } else {
            ivIcon.setImageResource(R.mipmap.air_conditioning_white);
        }
        tvName.setText(name);
    }

    public int getNowSelectPosition() {
        return nowSelectPosition;
    }

    public void setNowSelectPosition(int newPosition) {
        int size = getItemCount();
        if (newPosition < size) {
            try {
                if (nowSelectPosition != newPosition) {
                    // Clears the old item's flag only if the old index still falls inside the
                    // current list; if that item is null, the method returns and the position
                    // stays the same.
                    if (nowSelectPosition >= 0 && nowSelectPosition < size) {
                        DevsDetailInfoMsg.Dev oldDev = getItem(nowSelectPosition);
                        if (oldDev == null) {
                            return;
                        }
                        oldDev.isSelected = false;
                    }
                    this.nowSelectPosition = newPosition;
                }
                // This also runs when the position has not changed, so a new item object at the
                // same index, for example after replaceData, gets its flag set and the list is
                // redrawn.
                DevsDetailInfoMsg.Dev newDev = getItem(nowSelectPosition);
                if (newDev != null && !newDev.isSelected) {
                    newDev.isSelected = true;
                    notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void replaceData(@NonNull Collection<? extends DevsDetailInfoMsg.Dev> newData) {
        super.replaceData(newData);
        int size = newData.size();
        // An index that is out of range falls back to 0. Example: old index 3 with 2 new items
        // gives 0, and old index 1 with 5 items keeps 1. With 0 items the target is 0, and
        // setNowSelectPosition does nothing because 0 is not less than 0.
        int newPosition = nowSelectPosition < 0 || nowSelectPosition >= size ? 0 : nowSelectPosition;
        if (nowSelectPosition == -1) {
            newPosition = 0;
        }
        setNowSelectPosition(newPosition);
    }
}
