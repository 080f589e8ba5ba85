/*
 * Lists branches by name, each with a switch that shows and sets whether the branch is online.
 * Binding reads the model's status into the switch. A user toggle then shows a toast, relabels the
 * switch and calls BranchClickedd.brachItemClick with the bound position and the new status code.
 * The adapter does not write the new status back into the model, so the next bind of that row
 * shows whatever status the model holds at that time.
 */
package com.mivemex.emenuliveorders.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.models.BranchModel;

import java.util.ArrayList;

public class BranchAdapter extends RecyclerView.Adapter<BranchAdapter.ViewHolder> {
    public boolean isChecked = false;
   public BranchClickedd branchClick;
   public ArrayList<BranchModel>branchModelArrayList;
   public  Context context;


    public BranchAdapter(BranchClickedd branchClick, Context context, ArrayList<BranchModel> branchModelArrayList) {
        this.branchClick = branchClick;
        this.context = context;
        this.branchModelArrayList = branchModelArrayList;


    }

    @Override
    public BranchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_branch_list,parent,false);
        return new ViewHolder(view);


    }

    @Override
    public void onBindViewHolder(final BranchAdapter.ViewHolder holder, final int position) {
        holder.textViewBranchName.setText(branchModelArrayList.get(position).getBranchName());
        // Status "1" means offline and shows the switch off. Any other value shows it on.
        // getBranchStatus() must not be null here. A recycled holder still has the listener of
        // the branch it showed before, so it is taken off first: setChecked would fire it.
        holder.branchSwitch.setOnCheckedChangeListener(null);
        if(branchModelArrayList.get(position).getBranchStatus().equals("1")){
            holder.branchSwitch.setChecked(false);
            holder.branchSwitch.setText("Offline");
        }else {
            holder.branchSwitch.setChecked(true);
            holder.branchSwitch.setText("Online");
        }
        // The callback gets the position captured at this bind, not one read at toggle time.
        holder.branchSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isChecked is the switch's new state; this parameter hides the adapter field of
                // the same name.
                if (isChecked) {
                    Toast.makeText(context, "Branch Online", Toast.LENGTH_SHORT).show();
                    // Online is sent as "0" and offline as "1", the same codes the bind above
                    // reads.
                    branchClick.brachItemClick(position, "0");
                    // The label is changed here because the model is not, so nothing else redraws
                    // it until the row is bound again.
                    holder.branchSwitch.setText("Online");



                } else {
                    Toast.makeText(context, "Branch  Offline", Toast.LENGTH_SHORT).show();
                    branchClick.brachItemClick(position, "1");
                    holder.branchSwitch.setText("Offline");

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return branchModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RadioButton radioButtonBranchStatus;
        private RadioGroup radioGroupBranchStatus;
        private TextView textViewBranchName;
        private RadioButton radioButtonBranchOff, radioButtonBranchOn;
        Switch branchSwitch;

        public ViewHolder(View itemView) {
            super(itemView);
            radioGroupBranchStatus = itemView.findViewById(R.id.Branchtoggle);
            textViewBranchName = itemView.findViewById(R.id.textViewBranchName);
            radioButtonBranchOff = itemView.findViewById(R.id.Branchoff);
            radioButtonBranchOn = itemView.findViewById(R.id.Branchon);
            branchSwitch = itemView.findViewById(R.id.branchSwitch);
        }
    }

    /**
     * status is "0" or "1" as the switch listener sends it; position is the row's index in
     * branchModelArrayList at its last bind.
     */
    public interface BranchClickedd {
        void brachItemClick(int position, String status);
    }
}
