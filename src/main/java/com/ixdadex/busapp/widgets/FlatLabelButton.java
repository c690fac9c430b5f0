/*
 * Builds a compound button by inflating custom_flat_label_button into this LinearLayout. The label
 * comes from the buttonLabel attribute and an optional image from buttonDrawable. A click listener
 * is set on both the container and the label, so taps on either reach the same handler.
 */
package com.ixdadex.busapp.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdadex.busapp.R;

public class FlatLabelButton extends LinearLayout {
    private TextView mTextView;
    private ImageView mImage;

    public FlatLabelButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both values are read before recycle(), because the TypedArray must not be used
        // afterwards.
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.FlatLabelButton,0,0);

        String flatText = a.getString(R.styleable.FlatLabelButton_buttonLabel);
        Drawable drawableRight = a.getDrawable(R.styleable.FlatLabelButton_buttonDrawable);
        a.recycle();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the layout's children are added to this view, so findViewById
        // below finds them.
        inflater.inflate(R.layout.custom_flat_label_button, this, true);

        mTextView = findViewById(R.id.buttonText);
        mTextView.setText(flatText);

        mImage = findViewById(R.id.buttonImage);
        // Without the attribute, the image keeps whatever the layout defines.
        if(drawableRight != null){
            mImage.setImageDrawable(drawableRight);
        }

    }

    public FlatLabelButton(Context context) {
        // With null attrs no XML values are set, so the label is empty and no drawable is applied.
        this(context,null);
    }


    @Override
    public void setOnClickListener(View.OnClickListener onClickListener){
        super.setOnClickListener(onClickListener);
        // The label gets the listener too, so taps on the text run the same handler as taps on the
        // container.
        mTextView.setOnClickListener(onClickListener);
    }
}
