package com.velrivia.asyncTasks;

import com.velrivia.interfaces.RadioListListener;

/** Sends get_on_demand_cat_id; on-demand items come in the station format. */
public class LoadOnDemand extends LoadRadioList {

    public LoadOnDemand(RadioListListener listener, String request) {
        super(listener, request);
    }
}
