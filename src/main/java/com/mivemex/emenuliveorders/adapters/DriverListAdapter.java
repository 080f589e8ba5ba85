package com.mivemex.emenuliveorders.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.models.DriverListModel;

import java.util.ArrayList;

/**
 * Single-choice driver list. The chosen driver's mobile, id and name go into static fields so
 * other classes can read the selection.
 */
public class DriverListAdapter  extends RecyclerView.Adapter<DriverListAdapter.ViewHolder> {

    ArrayList<DriverListModel> arrayList;
    Context context;
    public static String selectDriverMobile; //Variable to get the selected radio button driver mobile
    public static String selectDriverId;
    public static String selectDriverName;

    /**
     * Building a new adapter clears the previous selection. All three statics stay null until a
     * driver is tapped.
     */
    public DriverListAdapter(Context context,ArrayList<DriverListModel> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
        selectDriverMobile=null;// selected item variable initialized to null
        selectDriverId=null;
        selectDriverName=null;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dliverlist_layout,parent,false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.driverNameText.setText(arrayList.get(position).getDriverName());
        holder.driverMobileText.setText(arrayList.get(position).getDriverMobile());
        // A recycled holder may still be checked for the driver it showed before.
        holder.driverRadioButton.setChecked(arrayList.get(position).getDriverId().equals(selectDriverId));

        // On click at linear layout, the radio button must be checked
        holder.linearlayoutclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick runs the radio button's own listener, so a tap on the row and a tap
                // on the button follow the same selection path.
                holder.driverRadioButton.performClick();
            }
        });

        holder.driverRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The statics are set before the clearing loop, so they hold the new selection
                // even if the loop stops early.
                selectDriverMobile = arrayList.get(position).getDriverMobile();// it gets the mobile when radio button is selected
                selectDriverId = arrayList.get(position).getDriverId();// it gets the id when radio button is selected
                selectDriverName =arrayList.get(position).getDriverName();
                // Every row in driverListRecyclerView is unchecked first to keep only one
                // selected. A row with no laid-out holder is skipped; its bind checks it from
                // selectDriverId when it is shown.
                try {
                    for(int index=0;index<arrayList.size();index++){
                        RecyclerView.ViewHolder row = OrderListAdapter.driverListRecyclerView.findViewHolderForLayoutPosition(index);
                        if (row == null) {
                            continue;
                        }
                        View itemView = row.itemView;
                    RadioButton radioButton = itemView.findViewById(R.id.driverlist_radiobutton);
                    radioButton.setChecked(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This button is checked last because the loop above also unchecked this row.
                holder.driverRadioButton.setChecked(true);

            }
        });
    }



    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        RadioButton driverRadioButton ;
        TextView driverNameText,driverMobileText;
        LinearLayout radioSelectionLinearLayout,linearlayoutclick;

        public ViewHolder(View itemView) {
            super(itemView);
            driverRadioButton = itemView.findViewById(R.id.driverlist_radiobutton);
            driverNameText = itemView.findViewById(R.id.drivername_textview);
            driverMobileText = itemView.findViewById(R.id.driver_mobile_textview);
            radioSelectionLinearLayout = itemView.findViewById(R.id.radioselection_linearlayout);
            linearlayoutclick=itemView.findViewById(R.id.linearlayoutclick);
        }
    }

}
