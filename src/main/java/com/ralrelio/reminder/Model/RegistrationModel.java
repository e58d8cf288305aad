/*
 * Collects one user's sign-up details as strings behind getters and setters: identity, login,
 * contact, gender, location, dates, status and an entry count. Nothing is validated or converted,
 * and every field starts as null until its setter is called.
 */
package com.ralrelio.reminder.Model;

public class RegistrationModel
{
    /**
     * These fields have no access modifier, so classes in this package can read and write them
     * directly without going through the setters.
     */
    String FullName;
    String Email;
    String Username;
    String Password;
    String ContactNo;
    String Gender;
    String Country;
    String State;
    String City;
    /**
     * Both dates are kept as raw text with no enforced format, so any parsing and comparison
     * belongs to the code that reads them.
     */
    String SignupDate;
    String Status;
    /**
     * The count is a String, so it must be parsed before any arithmetic; compared as text, "10"
     * sorts before "9".
     */
    String NoOfEntries;
    String ExpiryDate;

    public String getCity()
    {
        return City;
    }

    public String getContactNo() {
        return ContactNo;
    }

    public String getCountry() {
        return Country;
    }

    public String getEmail() {
        return Email;
    }

    public String getExpiryDate() {
        return ExpiryDate;
    }

    public String getFullName() {
        return FullName;
    }

    public String getGender() {
        return Gender;
    }

    public String getNoOfEntries() {
        return NoOfEntries;
    }

    public String getPassword() {
        return Password;
    }

    public String getSignupDate() {
        return SignupDate;
    }

    public String getState() {
        return State;
    }

    public String getStatus() {
        return Status;
    }

    public String getUsername() {
        return Username;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setContactNo(String contactNo) {
        ContactNo = contactNo;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setExpiryDate(String expiryDate) {
        ExpiryDate = expiryDate;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public void setNoOfEntries(String noOfEntries) {
        NoOfEntries = noOfEntries;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setSignupDate(String signupDate) {
        SignupDate = signupDate;
    }

    public void setState(String state) {
        State = state;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setUsername(String username) {
        Username = username;
    }
}
