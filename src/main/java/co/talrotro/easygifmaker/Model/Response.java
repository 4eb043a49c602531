/*
 * Top-level holder of a list of Data entries, which is a public field and is also reachable
 * through getmData and setmData.
 */
package co.talrotro.easygifmaker.Model;

import java.util.ArrayList;

public class Response {

    public ArrayList<Data> data;

    public ArrayList<Data> getmData() {
        return data;
    }

    public void setmData(ArrayList<Data> dataList) {
        this.data = dataList;
    }
}
