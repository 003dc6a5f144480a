/*
 * Shows a list of names, one text row each, and lets the user narrow it by a typed prefix. getView
 * binds each row's text and a tap handler that opens DetailActivity with the tapped name and the
 * product value given at construction. The filter copies the full list on its first run and
 * searches that copy every time after, then publishResults swaps the shown list and redraws. The
 * list passed in is shown directly until the first filter result replaces it.
 */
package com.torvetec.sna;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter extends BaseAdapter implements Filterable {
    private LayoutInflater inflater;
    /**
     * A single filter instance, returned by every getFilter call.
     */
    filter_here filter;
    private ListActivity activity;
    public int temp = -1;
    List<String> arrayList;
    int length;
    /**
     * The full unfiltered list, copied from arrayList on the first filter run and never narrowed
     * afterwards.
     */
    List<String> mOriginalValues;
    String product;

    /**
     * The context must be a ListActivity; any other Activity makes the cast throw
     * ClassCastException.
     */
    public ListAdapter(Activity context, List<String> strings,String product) {
        inflater = LayoutInflater.from(context);
        activity = (ListActivity)context;
        this.temp = -1;
        this.arrayList = strings;
        this.filter = new filter_here();
        this.product = product;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item, null);

            holder.tv_product_name = convertView.findViewById(R.id.product_name);

            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_product_name.setText(arrayList.get(position));

        // The listener is set on every bind, not only on inflate, so a recycled row opens the name
        // at its current position.
        holder.tv_product_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, DetailActivity.class);
                intent.putExtra("productname", arrayList.get(position));
                intent.putExtra("product_id", product);
                activity.startActivity(intent);
            }
        });


        return convertView;
    }


    @Override
    public Filter getFilter() {
        return filter;
    }


    private class ViewHolder {

        TextView tv_product_name;
    }


    public class filter_here extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            List<String> list_filter = new ArrayList<>();
            // Taking the snapshot here means later searches run on the full list, so widening a
            // query brings back names it had hidden.
            if (mOriginalValues == null) {
                mOriginalValues = new ArrayList<>(arrayList);
            }

            // Both sides are lowercased and only prefixes match, so "AB" against "Abhayarishtam"
            // and "Ashokarishtam" keeps only "Abhayarishtam".
            if (constraint != null && constraint.length() != 0) {
                constraint = constraint.toString().toLowerCase();

                for (int i = 0; i < mOriginalValues.size(); i++) {

                    String item = mOriginalValues.get(i);
                    if (item.toLowerCase().startsWith(constraint.toString())) {
                        list_filter.add(item);
                    }
                }
                filterResults.count = list_filter.size();
                filterResults.values = list_filter;
            } else {
                // An empty or null query restores the whole snapshot.
                filterResults.count = mOriginalValues.size();
                filterResults.values = mOriginalValues;
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Replaces the displayed list reference with the result list; getCount and the tap
            // handlers read from it from now on.
            arrayList = (List<String>) results.values;
            notifyDataSetChanged();
        }
    }
}
