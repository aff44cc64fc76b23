package com.renrinex.pmc.model;

import java.util.List;

/**
 * Payload of an assignment push notification: the ids of the new assignments.
 */
public class NotificationResponseModel {
    private List<Integer> Assignments;

    public List<Integer> getAssignments() {
        return Assignments;
    }
}
