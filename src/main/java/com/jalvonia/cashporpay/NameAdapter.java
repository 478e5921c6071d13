/*
 * Renders each Name in the list as one grey TextView that shows only its name, inflating
 * R.layout.names for every row and reading items from the list passed to the constructor.
 */
package com.jalvonia.cashporpay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class NameAdapter extends ArrayAdapter<Name> {
    private Context context;
    private List<Name> names;

    public NameAdapter(@NonNull Context context, int resource, @NonNull List<Name> names ) {
        super(context, resource, names);
        this.context = context;
        this.names = names;

    }

    @SuppressLint("ResourceType")
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new view is inflated on every call and convertView is not reused, so no row view is
        // recycled.
        View listViewItem = inflater.inflate(R.layout.names, null, true);
        TextView textViewName = (TextView) listViewItem.findViewById(R.id.textViewName);

        textViewName.setTextColor(Color.parseColor("#FF424242"));
        textViewName.setTextSize(15);

        // The position comes from the ListView and indexes the same list the superclass holds, so
        // changes to that list appear after notifyDataSetChanged.
        Name name = names.get(position);
        textViewName.setText(name.getName());
        return listViewItem;
    }





}
