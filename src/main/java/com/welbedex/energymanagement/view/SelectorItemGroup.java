/*
 * Clickable row with a text label and a check mark icon, inflated from selector_item_group and
 * configured from selectorItemGroup XML attributes. Tapping the row does not toggle the check
 * itself: onClick reports the opposite of the current ischecked to the listener. The check changes
 * only when setIschecked is called. The icon's visibility follows ischecked both at creation and
 * in setIschecked.
 */
package com.welbedex.energymanagement.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbedex.energymanagement.R;

public class SelectorItemGroup extends FrameLayout implements View.OnClickListener {
    private RelativeLayout rlParent;
    private TextView tvText;
    private ImageView ivSelected;
    private boolean ischecked = false;
    private IselectChangeListener iselectChangeListener;
    private float defaultTextSize;
    private int defaultTextColor;

    public SelectorItemGroup(@NonNull Context context) {
        this(context, null);
    }

    public SelectorItemGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here; views must be inflated before initAtrr, which writes
     * into them.
     */
    public SelectorItemGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        initAtrr(context, attrs);
    }

    private void initViews(Context context) {
        // With a null parent the layout root's own layout_ attributes are dropped, so addView
        // gives it FrameLayout's default params instead.
        View rootView = LayoutInflater.from(context).inflate(R.layout.selector_item_group, null);
        rlParent = rootView.findViewById(R.id.rlItemGroup);
        tvText = rootView.findViewById(R.id.tvText);
        ivSelected = rootView.findViewById(R.id.ivSelect);
        // Clicks land on the inner RelativeLayout, which is why onClick matches rlItemGroup rather
        // than this view's id.
        rlParent.setOnClickListener(this);
        addView(rootView);
    }

    private void initAtrr(Context context, AttributeSet attrs) {
        // 28 is treated as pixels, because the size is later applied with COMPLEX_UNIT_PX.
        defaultTextSize = 28;
        defaultTextColor = ContextCompat.getColor(context, R.color.colorWhite);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.selectorItemGroup);
        // An absent text_content gives null, which leaves the label empty.
        CharSequence text = typedArray.getString(R.styleable.selectorItemGroup_text_content);
        int textColor = typedArray.getColor(R.styleable.selectorItemGroup_text_color, defaultTextColor);
        float textSize = typedArray.getDimension(R.styleable.selectorItemGroup_text_size, defaultTextSize);
        ischecked = typedArray.getBoolean(R.styleable.selectorItemGroup_ischecked, false);
        // Values are truncated to whole pixels, e.g. 10.7 becomes 10.
        int padding_left = (int) typedArray.getDimension(R.styleable.selectorItemGroup_padding_left, 0);
        int padding_right = (int) typedArray.getDimension(R.styleable.selectorItemGroup_padding_right, 0);
        int padding_top = (int) typedArray.getDimension(R.styleable.selectorItemGroup_padding_top, 0);
        int padding_bottom = (int) typedArray.getDimension(R.styleable.selectorItemGroup_padding_bottom, 0);
        typedArray.recycle();
        // setPadding takes left, top, right, bottom, unlike the read order above.
        rlParent.setPadding(padding_left, padding_top, padding_right, padding_bottom);
        tvText.setText(text);
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvText.setTextColor(textColor);
        // GONE rather than INVISIBLE, so a hidden icon takes no space in the row.
        ivSelected.setVisibility(ischecked ? VISIBLE : GONE);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlItemGroup:
                // Reports the toggled value, so checked gives false and unchecked gives true; a
                // click with no listener set throws NullPointerException.
                if (ischecked) {
                    iselectChangeListener.selectedListen(false);
                } else {
                    iselectChangeListener.selectedListen(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Updates state and icon without calling the listener, so selectedListen may call this to
     * apply the change.
     */
    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
        ivSelected.setVisibility(ischecked ? VISIBLE : GONE);
    }

    public boolean isIschecked() {
        return ischecked;
    }

    public void setIselectChangeListener(IselectChangeListener iselectChangeListener) {
        this.iselectChangeListener = iselectChangeListener;
    }

    public interface IselectChangeListener {
        void selectedListen(boolean isIschecked);
    }
}
