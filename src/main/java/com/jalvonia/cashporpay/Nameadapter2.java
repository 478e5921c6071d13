/*
 * Renders each Name1 as four 12-sp TextViews, mapping the name and the three text statuses in
 * order to the txtclientname, txtclientname1, txtclientname2 and txtclientname3 views of the
 * inflated row.
 */
package com.jalvonia.cashporpay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class Nameadapter2 extends ArrayAdapter<Name1> {
    private Context context;
    private List<Name1> names;

    public Nameadapter2(@NonNull Context context, int resource, @NonNull List<Name1> names ) {
        super(context, resource, names);
        this.context = context;
        this.names = names;

    }

    @SuppressLint("ResourceType")
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Each call inflates a new row and looks up four views by id. Those ids must exist in the
        // inflated layout, because findViewById would otherwise return null and the setTextSize
        // calls would throw.
        View listViewItem = inflater.inflate(R.layout.names, null, true);
        TextView textViewName = (TextView) listViewItem.findViewById(R.id.txtclientname);
        textViewName.setTextSize(12);
        TextView textViewName2 = (TextView) listViewItem.findViewById(R.id.txtclientname1);
        textViewName2.setTextSize(12);
        TextView textViewName3 = (TextView) listViewItem.findViewById(R.id.txtclientname2);
        textViewName3.setTextSize(12);
        TextView textViewName4 = (TextView) listViewItem.findViewById(R.id.txtclientname3);
        textViewName4.setTextSize(12);
        // A Name1 made with the two-argument constructor leaves status, status2 and status3 null,
        // so those three views show blank.
        Name1 name = names.get(position);
        textViewName.setText(name.getName());
        textViewName2.setText(name.getStatus());
        textViewName3.setText(name.getStatus2());
        textViewName4.setText(name.getStatus3());
        return listViewItem;
    }





}
