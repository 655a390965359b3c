/*
 * Holds one donor's name; the constructor discards its other two arguments.
 */
package ru.zenvitra.powertwo.net;

public class DonorEntry {
    public String name = "";
    public DonorEntry(String name, String depth, String updated) {
        this.name = name;
    }
}
