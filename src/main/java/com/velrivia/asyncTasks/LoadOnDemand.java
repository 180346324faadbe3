package com.velrivia.asyncTasks;

import com.velrivia.interfaces.RadioListListener;

/**
 * Sends get_on_demand_cat_id. On-demand items come in the station format (with a duration), so
 * this is LoadRadioList under the name its caller uses.
 */
public class LoadOnDemand extends LoadRadioList {

    public LoadOnDemand(RadioListListener listener, String request) {
        super(listener, request);
    }
}
