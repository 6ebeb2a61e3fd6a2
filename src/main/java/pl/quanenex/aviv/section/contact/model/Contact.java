/*
 * Read-only holder of four contact strings; with no setters and no constructor arguments, values
 * only arrive by filling the private fields.
 */
package pl.quanenex.aviv.section.contact.model;

/**
 * How to reach the organiser.
 */
public class Contact {
    private String name;
    private String email;
    private String phone;
    private String address;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }
}
