// Stand-in for the Gemius stream SDK (com.gemius.sdk.stream), which no public registry serves.
// Only the members the app calls.
package com.gemius.sdk.stream;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProgramData {
    public enum ProgramType { AUDIO, VIDEO }

    String name;
    Integer duration;
    ProgramType programType;
    final Map<String, String> customParameters = new LinkedHashMap<>();

    public void setName(String name) { this.name = name; }
    public void setDuration(Integer duration) { this.duration = duration; }
    public void setProgramType(ProgramType programType) { this.programType = programType; }
    public void addCustomParameter(String key, String value) { customParameters.put(key, value); }

    @Override public String toString() {
        return "name=" + name + " duration=" + duration + " type=" + programType + " " + customParameters;
    }
}
