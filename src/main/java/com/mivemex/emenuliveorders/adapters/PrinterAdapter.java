/*
 * Shows a list of printers, one row per PrinterModel with its name and address. A tap on a row's
 * layout passes that row's adapter position to the OnBluetoothItemClick callback. The caller uses
 * that position to pick an entry from its own list.
 */
package com.mivemex.emenuliveorders.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.models.pirnter.PrinterModel;

import java.util.ArrayList;

public class PrinterAdapter extends RecyclerView.Adapter<PrinterAdapter.ViewHolder> {

    private Context context;
    /**
     * Only the reference to the caller's list is kept, so each bind reads its current contents. A
     * change the caller makes shows up after it notifies the adapter.
     */
    private ArrayList<PrinterModel> printerModelArrayList;
    private OnBluetoothItemClick OnBluetoothItemClick;

    public PrinterAdapter(Context context, ArrayList<PrinterModel> printerModelArrayList, OnBluetoothItemClick OnBluetoothItemClick) {
        this.context = context;
        this.printerModelArrayList = printerModelArrayList;
        this.OnBluetoothItemClick = OnBluetoothItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row keep the layout params from
        // row_printer_list. RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_printer_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both texts are set on every bind, so a recycled row never keeps the previous printer's
        // name or address.
        holder.textViewBluetoothName.setText(printerModelArrayList.get(position).getPrinterName());
        holder.textViewBluetoothAddress.setText(printerModelArrayList.get(position).getPrinterAddress());
    }

    @Override
    public int getItemCount() {
        return printerModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewBluetoothAddress, textViewBluetoothName;
        LinearLayout linearlayoutBluetooth;

        public ViewHolder(View itemView) {
            super(itemView);

            textViewBluetoothAddress = (TextView) itemView.findViewById(R.id.textViewBluetoothAddress);
            textViewBluetoothName = (TextView) itemView.findViewById(R.id.textViewBluetoothName);
            linearlayoutBluetooth =  itemView.findViewById(R.id.linearlayoutBluetooth);

            // The click listener is set once per holder rather than per bind. It reads the
            // position at tap time, so it follows the row after moves or rebinds.
            linearlayoutBluetooth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is
                    // being removed or a layout change is pending. The receiver gets that value
                    // unchanged.
                    OnBluetoothItemClick.onBluetoothItemClick(getAdapterPosition());
                }
            });
        }
    }
    /**
     * Implemented by the screen that owns the printer list, so it can act on the chosen printer.
     */
    public interface OnBluetoothItemClick {
        void onBluetoothItemClick(int position);
    }
}
