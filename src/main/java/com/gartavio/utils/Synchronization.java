/*
 * Reconciles the local Monitor box with the "monitors" array of a JSON document. Entries whose id
 * is not stored are inserted, and stored entries whose day, taskEn or taskTh differ are updated in
 * place. Stored entities missing from the response are then removed. Malformed JSON or missing
 * keys throw JSONException, and otherwise the result is true.
 */
package com.gartavio.utils;

import com.gartavio.Monitor;
import com.gartavio.Monitor_;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Synchronization {

    public static boolean monitor(String result, Box<Monitor> monitorBox, String id_ds) throws JSONException {
        boolean result_bool = true;
        JSONObject json_object = new JSONObject(result);

        JSONArray json_array = json_object.getJSONArray("monitors");
        // The parsed value is discarded, but a non-numeric id_ds throws NumberFormatException
        // before any change is made.
        Integer.parseInt(id_ds);
        List<Long> items_id = new ArrayList<>();
        // Ids are captured before the loop, so only entities present at the start can be removed
        // afterwards.
        long[] existingIds = monitorBox.query()
                .build().findIds();
        // intializing for iterating
        JSONObject jsonPart;
        Monitor part;
        for (int i = 0; i < json_array.length(); i++) {
            jsonPart = json_array.getJSONObject(i);
            part = new Monitor();
            part.setDay(jsonPart.getInt("day"));
            part.setId(jsonPart.getInt("id"));
            part.setTaskEn(jsonPart.getString("taskEn"));
            part.setTaskTh(jsonPart.getString("taskTh"));


            long time_stamp = DateHelper.getTimeStamp(jsonPart.getString("updated_at"),
                    "yyyy-MM-dd HH:mm:ss")/1000;
            //check if part are in the database
            List<Monitor> query = monitorBox.query()
                    .equal(Monitor_.id, part.getId())
                    .build().find();
            // Each branch records the id, which protects that entity from the removal pass below.
            if (query.size() == 0) {
                monitorBox.put(part);
                items_id.add(part.getId());
            } else if (part.getDay() == query.get(0).getDay()
                    && part.getTaskEn().equals(query.get(0).getTaskEn())
                    && part.getTaskTh().equals(query.get(0).getTaskTh())) {
                items_id.add(part.getId());
            } else { // item already in database but with different fields: update it
                query.get(0).setDay(part.getDay());
                query.get(0).setTaskEn(part.getTaskEn());
                query.get(0).setTaskTh(part.getTaskTh());

                items_id.add(part.getId());
                monitorBox.put(query.get(0));
            }
        }
        // items_id holds Long, and contains boxes each long id so the comparison is by value.
        for (long id : existingIds) {
            if (!items_id.contains(id)) {
                monitorBox.query().equal(Monitor_.id, id).build().remove();
            }
        }

        return result_bool;
    }
}
