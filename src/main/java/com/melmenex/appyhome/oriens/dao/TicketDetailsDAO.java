/*
 * Declares the Room reads and writes for TicketDetail rows in ticket_details: single and bulk
 * inserts that replace clashing rows, a delete, an update, a clear-all, and reads of all rows,
 * rows by status, or the highest ticket id.
 */
package com.melmenex.appyhome.oriens.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.melmenex.appyhome.oriens.model.TicketDetail;

import java.util.List;

@Dao
public interface TicketDetailsDAO {

    @Query("Select * from ticket_details")
    List<TicketDetail> getTicketDetails();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public Long insertTicket(TicketDetail ticketDetail);

    @Delete
    void deleteTicket(TicketDetail productImage);

    @Update
    int updateTicket(TicketDetail productImage);

    @Query("Delete from ticket_details")
    void deleteAllTicket();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAllTicket(List<TicketDetail> ticketDetails);

    /**
     * A null status compares as NULL and matches no rows.
     */
    @Query("Select * from ticket_details where status= :status")
    List<TicketDetail> getAllTickets(String status);

    @Query("SELECT MAX(ticket_id) FROM ticket_details")
    int getMaxTicketId();


}
