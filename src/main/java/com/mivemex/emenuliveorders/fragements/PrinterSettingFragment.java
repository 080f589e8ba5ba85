/*
 * Lets the user find nearby Bluetooth devices, see the bonded ones, and pick an ePOS2 printer
 * series and language to build a shared Printer object. onCreateView starts discovery and
 * registers newmReceiver. Each ACTION_FOUND broadcast appends a display string to mDeviceList and
 * the device to arrayListBluetoothDevices, then rebuilds the found-devices list. Tapping a found
 * device requests bonding through reflection and refreshes the bonded list built by getPairDevice.
 * The OK button stores the typed target in the static tcpAddress and builds the static mPrinter
 * from the two spinner choices.
 */
package com.mivemex.emenuliveorders.fragements;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.epson.epos2.printer.Printer;
import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.activities.LiveOrderActivity;
import com.mivemex.emenuliveorders.adapters.PrinterAdapter;
import com.mivemex.emenuliveorders.models.SpnModelsItem;
import com.mivemex.emenuliveorders.models.pirnter.PrinterModel;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;

public class PrinterSettingFragment extends Fragment {

    ArrayList<BluetoothDevice> arrayListPairedBluetoothDevices;
    LinearLayout linearLayoutNewDevies;
    RelativeLayout relativeLayoutNotConnetedDevice;
    ArrayList<String> arrayListpaired;
    /**
     * Raw list of "name\naddress" strings for bonded devices; getPairDevice replaces it, and its
     * size decides whether the bonded list or the empty-state layout is shown.
     */
    private ArrayList Connetedlist = new ArrayList();
    /**
     * Devices found by discovery, appended and cleared together with mDeviceList, so a list
     * position indexes the same device in both.
     */
    ArrayList<BluetoothDevice> arrayListBluetoothDevices = null;

    ListView listViewDeviceList,recyclerViewConnectPrinter;
    PrinterAdapter printerAdapter;

    BluetoothAdapter bluetoothAdapter = null;


    private ArrayAdapter aAdapter;

    /**
     * Static, so the chosen series and language stay reachable without a reference to this
     * fragment instance.
     */
    public static Spinner mSpnSeries;
    public static Spinner mSpnLang;

    private ArrayList<PrinterModel> printerModelArrayList;

    /**
     * Empty until OK is pressed with non-empty text in the target field.
     */
    public static String tcpAddress = "";

    private EditText mEditTarget = null;
    private Button okButton;
    /**
     * Null until initializeObject succeeds; each successful OK press replaces it.
     */
    public static Printer mPrinter = null;

    private ArrayList<String> mDeviceList = new ArrayList<String>();

    /**
     * The found device last tapped; createBond and run act on it.
     */
    private BluetoothDevice bdDevice;
    /**
     * Only bAdapter gets the initializer; mBluetoothAdapter starts null and is assigned in
     * onCreateView.
     */
    private BluetoothAdapter mBluetoothAdapter,bAdapter = BluetoothAdapter.getDefaultAdapter();
    private BluetoothSocket mBluetoothSocket;
    /**
     * Service UUID passed to createRfcommSocketToServiceRecord in run.
     */
    private UUID applicationUUID = UUID
            .fromString("00001101-0000-1000-8000-00805F9B34FB");

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_printer_setting, container, false);
        // Hides the activity's status radio group while this screen is shown.
        LiveOrderActivity.radioGroupStatuss.setVisibility(View.GONE);

        linearLayoutNewDevies = (LinearLayout) view.findViewById(R.id.linearLayoutNewDevies);
        listViewDeviceList = (ListView) view.findViewById(R.id.recyclerViewDeviceList);
        relativeLayoutNotConnetedDevice = (RelativeLayout) view.findViewById(R.id.relativeLayoutNotConnetedDevice);
        recyclerViewConnectPrinter = (ListView) view.findViewById(R.id.recyclerViewConnectPrinter);


        arrayListBluetoothDevices = new ArrayList<BluetoothDevice>();
        mDeviceList = new ArrayList<String>();
        printerModelArrayList = new ArrayList<PrinterModel>();

        arrayListBluetoothDevices.clear();
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // A device without Bluetooth has no adapter; getPairDevice tells the user so.
        if (mBluetoothAdapter != null) mBluetoothAdapter.startDiscovery();
        IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        // The receiver registered here is unregistered in onDestroy.
        getContext().registerReceiver(newmReceiver,intentFilter);

        // Tapping the new-devices section empties both found lists and restarts discovery.
        linearLayoutNewDevies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeviceList = new ArrayList<String>();
                arrayListBluetoothDevices.clear();
                // The list shows the new names, so a tap indexes only devices found from now on.
                listViewDeviceList.setAdapter(new ArrayAdapter<String>(getContext(),android.R.layout.simple_list_item_1,mDeviceList));
                if (mBluetoothAdapter != null) mBluetoothAdapter.startDiscovery();

            }
        });

        mSpnSeries = (Spinner) view.findViewById(R.id.spnModel);
        mSpnLang = (Spinner) view.findViewById(R.id.spnLang);
        mEditTarget = (EditText) view.findViewById(R.id.edtTarget);
        okButton = (Button) view.findViewById(R.id.btnOk);

        // Each item pairs a label with a Printer series constant; list order fixes spinner
        // positions, and selection 0 makes the first series the default.
        ArrayAdapter<SpnModelsItem> adapter = new ArrayAdapter<SpnModelsItem>(getActivity(), android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter.add(new SpnModelsItem(getString(R.string.printerseries_m10), Printer.TM_M10));
        adapter.add(new SpnModelsItem(getString(R.string.printerseries_m30),
                Printer.TM_M30));
        adapter.add(new SpnModelsItem(getString(R.string.printerseries_p20),
                Printer.TM_P20));
        adapter.add(new SpnModelsItem(getString(R.string.printerseries_p60),
                Printer.TM_P60));
        adapter.add(new SpnModelsItem(
                getString(R.string.printerseries_p60ii), Printer.TM_P60II));
        adapter.add(new SpnModelsItem(
                getString(R.string.printerseries_p80), Printer.TM_P80));
        adapter.add(new SpnModelsItem(getString(R.string.printerseries_t20),
                Printer.TM_T20));
        adapter.add(new SpnModelsItem(getString(R.string.printerseries_t60),
                Printer.TM_T60));
        adapter.add(new SpnModelsItem(getString(R.string.printerseries_t70),
                Printer.TM_T70));
        adapter.add(new SpnModelsItem(getString(R.string.printerseries_t81),
                Printer.TM_T81));
        adapter.add(new SpnModelsItem(getString(R.string.printerseries_t82),
                Printer.TM_T82));
        adapter.add(new SpnModelsItem(getString(R.string.printerseries_t83),
                Printer.TM_T83));
        adapter.add(new SpnModelsItem(getString(R.string.printerseries_t88),
                Printer.TM_T88));
        adapter.add(new SpnModelsItem(getString(R.string.printerseries_t90),
                Printer.TM_T90));
        adapter.add(new SpnModelsItem(getString(R.string.printerseries_t90kp),
                Printer.TM_T90KP));
        adapter.add(new SpnModelsItem(getString(R.string.printerseries_u220),
                Printer.TM_U220));
        adapter.add(new SpnModelsItem(getString(R.string.printerseries_u330),
                Printer.TM_U330));
        adapter.add(new SpnModelsItem(getString(R.string.printerseries_l90),
                Printer.TM_L90));
        adapter.add(new SpnModelsItem(getString(R.string.printerseries_h6000),
                Printer.TM_H6000));
        mSpnSeries.setAdapter(adapter);
        mSpnSeries.setSelection(0);

        // Same pattern for the language model constant passed as the second Printer argument.
        ArrayAdapter<SpnModelsItem> adapterLang = new ArrayAdapter<SpnModelsItem>(getActivity(), android.R.layout.simple_spinner_item);
        adapterLang.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapterLang.add(new SpnModelsItem(getString(R.string.lang_ank),
                Printer.MODEL_ANK));
        adapterLang.add(new SpnModelsItem(getString(R.string.lang_japanese),
                Printer.MODEL_JAPANESE));
        adapterLang.add(new SpnModelsItem(getString(R.string.lang_chinese),
                Printer.MODEL_CHINESE));
        adapterLang.add(new SpnModelsItem(getString(R.string.lang_taiwan),
                Printer.MODEL_TAIWAN));
        adapterLang.add(new SpnModelsItem(getString(R.string.lang_korean),
                Printer.MODEL_KOREAN));
        adapterLang.add(new SpnModelsItem(getString(R.string.lang_thai),
                Printer.MODEL_THAI));
        adapterLang.add(new SpnModelsItem(getString(R.string.lang_southasia),
                Printer.MODEL_SOUTHASIA));
        mSpnLang.setAdapter(adapterLang);
        mSpnLang.setSelection(0);


        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any non-empty text is accepted, including spaces; only an exactly empty field
                // shows the prompt.
                tcpAddress = mEditTarget.getText().toString();
                if (tcpAddress.equals("")) {
                    Toast.makeText(getActivity(), "Enter your tcp address", Toast.LENGTH_SHORT).show();
                } else {
                    initializeObject();
                }

            }
        });

        // getPairDevice must run first, because it fills Connetedlist before its size is checked.
        // For example, two bonded devices show the list and hide the empty-state layout.
        getPairDevice();
        if(Connetedlist.size() > 0){
            recyclerViewConnectPrinter.setVisibility(View.VISIBLE);
            relativeLayoutNotConnetedDevice.setVisibility(View.GONE);
        }else {
            relativeLayoutNotConnetedDevice.setVisibility(View.VISIBLE);
            recyclerViewConnectPrinter.setVisibility(View.GONE);
        }

        return view;
    }

    public PrinterSettingFragment() {
    }

    /**
     * Closes the socket that run may have opened; any close error is only logged.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (mBluetoothSocket != null) mBluetoothSocket.close();
        } catch (Exception e) {
            Log.e("Tag", "Exe ", e);
        }

    }

    /**
     * Opens an RFCOMM socket to bdDevice, so bdDevice and mBluetoothAdapter must be set before the
     * call. Discovery is cancelled before connect because an ongoing discovery slows connecting.
     * On IOException the socket is closed, but the field still holds it.
     */
    public void run() {
        try {
            mBluetoothSocket = bdDevice.createRfcommSocketToServiceRecord(applicationUUID);
            mBluetoothAdapter.cancelDiscovery();
            mBluetoothSocket.connect();
        } catch (IOException closeException) {
            closeSocket(mBluetoothSocket);
            return;
        }
    }
    /**
     * Closes the given socket and logs whether closing worked; close errors are not passed on.
     */
    private void closeSocket(BluetoothSocket nOpenSocket) {
        try {
            nOpenSocket.close();
            Log.d("SocketClosed", "SocketClosed");
        } catch (IOException ex) {
            Log.d("CouldNotCloseSocket", "CouldNotCloseSocket");
        }
    }





    /**
     * Shows a toast when the device has no Bluetooth adapter. Otherwise it rebuilds Connetedlist
     * from the bonded set as "name\naddress" entries. The adapter and click handler are set only
     * when at least one device is bonded, so with none the ListView keeps whatever adapter it had.
     * Tapping a bonded entry only shows a toast.
     */
    private void getPairDevice()
    {

        if (mBluetoothAdapter == null)
            Toast.makeText(getContext(), "Bluetooth Not Supported", Toast.LENGTH_SHORT).show();
           else {
                Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();


            Connetedlist = new ArrayList();

               // If there are paired devices
                if (pairedDevices.size() > 0) {

                    // Loop through paired devices
                for (BluetoothDevice device : pairedDevices) {

                    // Add the name and address to the list shown in the ListView
                    String name=device.getName();
                    String address=device.getAddress();

                    Connetedlist.add(name + "\n" + address);


                  }

                        aAdapter = new ArrayAdapter(getContext(),android.R.layout.simple_list_item_1,Connetedlist);
                    recyclerViewConnectPrinter.setAdapter(aAdapter);
                    recyclerViewConnectPrinter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Toast.makeText(getContext(), "Under Development", Toast.LENGTH_SHORT).show();
                        }
                    });



                }

           }
       }

    /**
     * Handles only ACTION_FOUND. Each found device adds one entry to both lists, then the ListView
     * adapter and click handler are rebuilt, so the list always reflects everything found since
     * the last clear.
     */
    private final BroadcastReceiver newmReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Get the BluetoothDevice object from the Intent
                Toast.makeText(context, "Searching", Toast.LENGTH_SHORT).show();
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                mDeviceList.add(device.getName() + "\n" + device.getAddress());
                arrayListBluetoothDevices.add(device);

                Log.i("BT", device.getName() + "\n" + device.getAddress());
                if (null != listViewDeviceList) {
                    listViewDeviceList.setAdapter(new ArrayAdapter<String>(context,android.R.layout.simple_list_item_1,mDeviceList));
                }

                listViewDeviceList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                listViewDeviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Toast.makeText(getContext(), "Send Pair Request ", Toast.LENGTH_SHORT).show();
                        if (arrayListBluetoothDevices!= null) {
                            // The tapped position selects from arrayListBluetoothDevices, whose
                            // order matches the displayed mDeviceList.
                            bdDevice = arrayListBluetoothDevices.get(position);
                        }

                        try {
                            // Bonding completes asynchronously, so the refresh lists whatever is
                            // bonded at this moment; an exception from either call is only
                            // printed.
                            createBond(bdDevice);
                            getPairDevice();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


            }
        }
    };

    /**
     * Looks up the non-public removeBond method by reflection, invokes it on the device, and
     * unboxes the Boolean it returns. Reflection or invocation errors go to the caller.
     */
    public boolean removeBond(BluetoothDevice btDevice)
            throws Exception {
        Class btClass = Class.forName("android.bluetooth.BluetoothDevice");
        Method removeBondMethod = btClass.getMethod("removeBond");
        Boolean returnValue = (Boolean) removeBondMethod.invoke(btDevice);
        return returnValue.booleanValue();
    }

    /**
     * Same reflective pattern for createBond; true means the bond request was started.
     */
    public boolean createBond(BluetoothDevice btDevice)
            throws Exception {
        Class btClass = Class.forName("android.bluetooth.BluetoothDevice");
        Method createBondMethod = btClass.getMethod("createBond");
        Boolean returnValue = (Boolean) createBondMethod.invoke(btDevice);
        return returnValue.booleanValue();
    }





    /**
     * Undoes the registerReceiver from onCreateView.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        getContext().unregisterReceiver(newmReceiver);

    }


    /**
     * Casts each spinner's selected item to SpnModelsItem and passes its constant to the Printer
     * constructor. On any exception a retry toast is shown and mPrinter keeps its previous value.
     */
    private void initializeObject() {
        try {
            mPrinter = new Printer(((SpnModelsItem) mSpnSeries.getSelectedItem()).getModelConstant(),((SpnModelsItem) mSpnLang.getSelectedItem()).getModelConstant(), getActivity());
            Toast.makeText(getActivity(), "Your setting save successfully ", Toast.LENGTH_SHORT).show();
        }
        catch (Exception e) {
            Toast.makeText(getActivity(), getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
        }
    }


}
