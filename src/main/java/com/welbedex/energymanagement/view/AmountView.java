/*
 * Compound control that shows a number with a unit between decrease and increase buttons. It is
 * built from the view_amount layout and sized and coloured from AmountView XML attributes. A
 * button press does not change the number here: onClick only calls onAmountLess or onAmountAdd on
 * the registered listener. The displayed value changes only through setAmountText.
 */
package com.welbedex.energymanagement.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbedex.energymanagement.R;

/**
 * 数量增减和显示view
 *
 */

public class AmountView extends LinearLayout implements View.OnClickListener {

    private OnAmountChangeListener mListener;
    private static final String TAG = "AmountView";
    private TextView etAmount;
    private TextView tvUnit;
    private RelativeLayout rlText;
    private ImageView btnDecrease;
    private ImageView btnIncrease;
    /**
     * Last value passed to setAmountText; starts at 1.
     */
    private int temp = 1;
    private int max_temp = 50;


    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's views to this LinearLayout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        rlText = findViewById(R.id.rl_text);
        etAmount = findViewById(R.id.etAmount);
        tvUnit = findViewById(R.id.tv_unit);
        btnDecrease = findViewById(R.id.btnDecrease);
        btnIncrease = findViewById(R.id.btnIncrease);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);

        // With null attrs, all defaults apply.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        // Absent attributes give WRAP_CONTENT button width and an 80 px text area;
        // getDimensionPixelSize returns pixels, so XML values in dp are already converted.
        int Btnwidth = ta.getDimensionPixelSize(R.styleable.AmountView_btnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        int Tvwidth = ta.getDimensionPixelSize(R.styleable.AmountView_tvWidth, 80);
        // Zero means unset, and the check further down then keeps the layout's own text size.
        int defaultTextSize = ta.getDimensionPixelSize(R.styleable.AmountView_tvTextSize, 0);
        ta.getDimensionPixelSize(R.styleable.AmountView_btnTextSize, 0);
        int res_btn_down = ta.getResourceId(R.styleable.AmountView_btnDecreaseRes, R.drawable.selector_temp_down);
        int res_btn_up = ta.getResourceId(R.styleable.AmountView_btnIncreaseRes, R.drawable.selector_temp_up);
        // Text colour falls back to white when tvTextColor is absent.
        int tv_text_specify_color = ta.getColor(R.styleable.AmountView_tvTextColor, Color.parseColor("#ffffff"));
        ta.recycle();
        // Both buttons share this one LayoutParams object, each Btnwidth wide and filling the
        // view's height.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(Btnwidth, LayoutParams.MATCH_PARENT);
        btnDecrease.setLayoutParams(layoutParams);
        btnIncrease.setLayoutParams(layoutParams);
        btnDecrease.setImageResource(res_btn_down);
        btnIncrease.setImageResource(res_btn_up);
        layoutParams = new LayoutParams(Tvwidth, LayoutParams.MATCH_PARENT);
        rlText.setLayoutParams(layoutParams);
        if (defaultTextSize != 0) {
            // COMPLEX_UNIT_PX keeps the already converted pixel size from being scaled again as
            // sp.
            etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
            tvUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        }
        etAmount.setTextColor(tv_text_specify_color);
        tvUnit.setTextColor(tv_text_specify_color);

    }

    public AmountView(Context context) {
        // Views created in code take every attribute default through the null attrs path.
        this(context, null);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        mListener = onAmountChangeListener;
    }

    /**
     * 设置最大值
     */
    public void setMaxTemp(int max_temp) {
        this.max_temp = max_temp;
    }

    /**
     * 设置显示的数量
     */
    public void setAmountText(int amount) {
        // Stores and shows the value without calling the listener, so a listener may call this
        // from onAmountAdd or onAmountLess without re-triggering itself.
        temp = amount;
        etAmount.setText(String.valueOf(amount));
    }


    /**
     * 数量变化监听
     */
    public interface OnAmountChangeListener {

        void onAmountAdd();

        void onAmountLess();

    }


    /**
     * A listener must be set before any click, or the call to it throws NullPointerException;
     * afterwards focus is cleared from the amount text whichever button was pressed.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDecrease:
                mListener.onAmountLess();

                break;
            case R.id.btnIncrease:
                mListener.onAmountAdd();
                break;

            default:
                break;
        }
        etAmount.clearFocus();
    }

}
