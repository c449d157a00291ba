/*
 * A RecyclerView adapter typed to ReViewHolder that reports no items and binds nothing.
 */
package com.example.dooban.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.dooban.adapter.recyclerview.ReViewHolder;

public class HorizontalRotationAdapter extends RecyclerView.Adapter<ReViewHolder> {

    @NonNull
    @Override
    public ReViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull ReViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // With a count of zero, RecyclerView has no positions to create or bind holders for.
        return 0;
    }
}
