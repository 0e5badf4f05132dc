/*
 * Binds a fixed list of access log entries to RecyclerView rows, one row per entry. The view
 * holder finds its three text views once, so binding a row only copies scan time, reader ID and
 * access type from the entry at that position.
 */
package ru.vallaria.work.ui.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.vallaria.work.R
import ru.vallaria.work.api.AccessLog

class AccessLogAdapter(private val accessLogs: List<AccessLog>) : RecyclerView.Adapter<AccessLogAdapter.AccessLogViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccessLogViewHolder {
        // Passing false lets RecyclerView attach the row itself, while parent still supplies
        // layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_access_log, parent, false)
        return AccessLogViewHolder(view)
    }

    override fun onBindViewHolder(holder: AccessLogViewHolder, position: Int) {
        val log = accessLogs[position]
        holder.scanTime.text = log.scanTime
        holder.readerId.text = log.readerId
        holder.accessType.text = log.accessType
    }

    override fun getItemCount() = accessLogs.size

    class AccessLogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val scanTime: TextView = itemView.findViewById(R.id.scan_time)
        val readerId: TextView = itemView.findViewById(R.id.reader_id)
        val accessType: TextView = itemView.findViewById(R.id.access_type)
    }
}
