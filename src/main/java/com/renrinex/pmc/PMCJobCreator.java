/*
 * Maps job tags to job instances for the JobManager, and its nested receiver registers this
 * creator.
 */
package com.renrinex.pmc;

import android.content.Context;

import com.renrinex.pmc.service.SyncServiceJob;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.evernote.android.job.JobManager;

public class PMCJobCreator implements JobCreator {

    @Override
    public Job create(String tag) {
        switch (tag) {
            case "job_sync_tag":
                // The only tag with a job.
                return new SyncServiceJob();
            default:
                // Null means this creator has no job for the tag.
                return null;
        }
    }

    /**
     * Receiver that adds this creator to the JobManager.
     */
    public static final class AddReceiver extends AddJobCreatorReceiver {

        @Override
        protected void addJobCreator(Context context, JobManager manager) {
            manager.addJobCreator(new PMCJobCreator());
        }

    }
}
