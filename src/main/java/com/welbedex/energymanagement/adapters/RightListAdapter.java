/*
 * Binds each ServerRightListBean to one row of a BaseQuickAdapter list: convert sets the title
 * text and, when the bean carries a nonzero icon resource id, the icon image.
 */
package com.welbedex.energymanagement.adapters;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.bean.ServerRightListBean;

import java.util.List;

public class RightListAdapter extends BaseQuickAdapter<ServerRightListBean, BaseViewHolder> {
	public RightListAdapter(int layoutResId, @Nullable List<ServerRightListBean> data) {
		super(layoutResId, data);
	}
	
	@Override
	protected void convert(BaseViewHolder helper, ServerRightListBean item) {
		TextView tvTitle = helper.getView(R.id.tvTitle);
		tvTitle.setText(item.getTitle());
		// A zero id is taken as no icon, and the ImageView is not touched in that case.
		if (item.getResIdIcon() != 0){
			ImageView ivIcon = helper.getView(R.id.ivIcon);
			ivIcon.setImageResource(item.getResIdIcon());
		}
	}
}
