/*
 * A compound view that shows a purchase status as a localized label next to a coloured circle,
 * built from the view_status_textview layout. The constructor runs initView, which inflates the
 * layout and finds the text and icon children, so both fields are set before any setStatus call.
 * setStatus(String) converts the string with PurchaseStatus.fromString and hands the result to
 * setStatus(PurchaseStatus). That method sets the label from the status's label resource and then
 * picks the icon in updateStatusIcon by turning the enum back into a string and looking it up
 * again with valueOf.
 */
package velvitro.reader.suggestPurchase.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.velvitro.pichincha.R;

import androidx.core.content.ContextCompat;

import interests.PurchaseStatus;

public class SuggestPurchaseStatusTextView extends LinearLayout {

    TextView statusText;

    ImageView statusIcon;

    public SuggestPurchaseStatusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * WAITING gets the waiting circle, BOUGHT the green one and REFUSED the red one; any other
     * status falls through to the white circle.
     */
    private void updateStatusIcon(String status) {

        if(PurchaseStatus.valueOf(status) == PurchaseStatus.WAITING) {
            statusIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_color_waiting));
        } else if(PurchaseStatus.valueOf(status) == PurchaseStatus.BOUGHT){
            statusIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_color_green));
        } else if(PurchaseStatus.valueOf(status) == PurchaseStatus.REFUSED) {
            statusIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_color_red));
        } else {
            statusIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_color_white));
        }
    }

    private void initView(Context context){
        // With attachToRoot true, the inflated children are added to this LinearLayout and the
        // returned view is this layout itself, so the lookups below search this view's own
        // children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_status_textview, this, true);
        statusText = view.findViewById(R.id.text_status);
        statusIcon = view.findViewById(R.id.icon_status);
    }

    public void setStatus(String status){
        setStatus(PurchaseStatus.fromString(status));
    }

    public void setStatus(PurchaseStatus status){
        statusText.setText(getContext().getString(status.getLabelRes()));
        updateStatusIcon(status.toString());
    }
}
