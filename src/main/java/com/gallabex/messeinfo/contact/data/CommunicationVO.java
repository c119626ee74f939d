/*
 * Holds contact channels: three slots each for phone, mobile, fax and email, plus a web address,
 * with a cached validity flag. validate trims every field and checks each one against its
 * Communication field definition. It also tests each non-null email field as an email list. It
 * then either throws one InvalidValuesException carrying every problem or marks the object valid.
 * Setters clear the flag, while copyFrom copies it over. Helper getters return the first non-blank
 * number or address in a fixed slot order.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.messeinfo.contact.Communication;
import com.gallabex.messeinfo.contact.ContactMessage;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.util.EmailAddressValidator;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.StringHelper;

import java.io.Serializable;
import java.util.Objects;

public class CommunicationVO implements Cloneable, Serializable {

   private static final long serialVersionUID = 2L;

   /**
    * Set only by a successful validate or copied by copyFrom; every setter, including the
    * deprecated ones, resets it to false.
    */
   private boolean valid = false;

   protected String phone1;
   protected String phone2;
   protected String phone3;
   protected String mobile1;
   protected String mobile2;
   protected String mobile3;
   protected String fax1;
   protected String fax2;
   protected String fax3;
   protected String email1;
   protected String email2;
   protected String email3;
   protected String www;

   public CommunicationVO() {
   }

   /**
    * Copies all thirteen values from a Communication; the validity is not taken over, so the new
    * object starts unvalidated.
    */
   public CommunicationVO(Communication communication) {
      this(communication.getPhone1(), communication.getPhone2(), communication.getPhone3(), communication.getMobile1(), communication.getMobile2(), communication.getMobile3(), communication.getFax1(), communication.getFax2(), communication.getFax3(), communication.getEmail1(), communication.getEmail2(), communication.getEmail3(), communication.getWww());
   }

   public CommunicationVO(String phone1,
         String phone2,
         String phone3,
         String mobile1,
         String mobile2,
         String mobile3,
         String fax1,
         String fax2,
         String fax3,
         String email1,
         String email2,
         String email3,
         String www) {

      this.valid = false;
      this.phone1 = phone1;
      this.phone2 = phone2;
      this.phone3 = phone3;
      this.mobile1 = mobile1;
      this.mobile2 = mobile2;
      this.mobile3 = mobile3;
      this.fax1 = fax1;
      this.fax2 = fax2;
      this.fax3 = fax3;
      this.email1 = email1;
      this.email2 = email2;
      this.email3 = email3;
      this.www = www;

   }

   @Override
   public CommunicationVO clone() {
      try {
         // all fields are immutable, so the shallow copy of the super class
         // is sufficient
         return (CommunicationVO) super.clone();
      } catch (CloneNotSupportedException e) {
         // this will never happen, since Cloneable is implemented
         return null;
      }
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof CommunicationVO)) {
         return false;
      }
      CommunicationVO that = (CommunicationVO) other;
      // Compares all thirteen fields through EqualsHelper; the valid flag plays no part, so a
      // validated object and an unvalidated one with the same values are equal.
      if (EqualsHelper.isEqual(this.phone1, that.phone1)
            && EqualsHelper.isEqual(this.phone2, that.phone2)
            && EqualsHelper.isEqual(this.phone3, that.phone3)
            && EqualsHelper.isEqual(this.mobile1, that.mobile1)
            && EqualsHelper.isEqual(this.mobile2, that.mobile2)
            && EqualsHelper.isEqual(this.mobile3, that.mobile3)
            && EqualsHelper.isEqual(this.fax1, that.fax1)
            && EqualsHelper.isEqual(this.fax2, that.fax2)
            && EqualsHelper.isEqual(this.fax3, that.fax3)
            && EqualsHelper.isEqual(this.email1, that.email1)
            && EqualsHelper.isEqual(this.email2, that.email2)
            && EqualsHelper.isEqual(this.email3, that.email3)
            && EqualsHelper.isEqual(this.www, that.www)
      ) {
         return true;
      } else {
         return false;
      }
   }


   @Override
   public int hashCode() {
      // Hashes exactly the thirteen fields that equals compares, keeping hash codes consistent for
      // objects that are equal.
      return Objects.hash(this.phone1, this.phone2, this.phone3, this.mobile1, this.mobile2, this.mobile3,
         this.fax1, this.fax2, this.fax3, this.email1, this.email2, this.email3, this.www);
   }


   public void copyFrom(CommunicationVO communicationVO) {
      // Copies the validity along with the values, so a copy of a validated object skips the
      // checks on its next validate call.
      this.valid = communicationVO.valid;

      this.phone1 = communicationVO.phone1;
      this.phone2 = communicationVO.phone2;
      this.phone3 = communicationVO.phone3;

      this.mobile1 = communicationVO.mobile1;
      this.mobile2 = communicationVO.mobile2;
      this.mobile3 = communicationVO.mobile3;

      this.fax1 = communicationVO.fax1;
      this.fax2 = communicationVO.fax2;
      this.fax3 = communicationVO.fax3;

      this.email1 = communicationVO.email1;
      this.email2 = communicationVO.email2;
      this.email3 = communicationVO.email3;

      this.www = communicationVO.www;
   }


   public String getPhone1() {
      return this.phone1;
   }

   public void setPhone1(String value) {
      this.valid = false;
      this.phone1 = value;
   }

   public String getPhone2() {
      return phone2;
   }

   public void setPhone2(String value) {
      this.valid = false;
      this.phone2 = value;
   }

   public String getPhone3() {
      return phone3;
   }

   public void setPhone3(String phone3) {
      this.valid = false;
      this.phone3 = phone3;
   }

   public String getMobile1() {
      return mobile1;
   }

   public void setMobile1(String mobile1) {
      this.valid = false;
      this.mobile1 = mobile1;
   }

   public String getMobile2() {
      return mobile2;
   }

   public void setMobile2(String mobile2) {
      this.valid = false;
      this.mobile2 = mobile2;
   }

   public String getMobile3() {
      return mobile3;
   }

   public void setMobile3(String mobile3) {
      this.valid = false;
      this.mobile3 = mobile3;
   }

   public String getFax1() {
      return this.fax1;
   }

   public void setFax1(String value) {
      this.valid = false;
      this.fax1 = value;
   }

   public String getFax2() {
      return fax2;
   }

   public void setFax2(String fax2) {
      this.valid = false;
      this.fax2 = fax2;
   }

   public String getFax3() {
      return fax3;
   }

   public void setFax3(String fax3) {
      this.valid = false;
      this.fax3 = fax3;
   }

   public String getEmail1() {
      return this.email1;
   }

   public void setEmail1(String value) {
      this.valid = false;
      this.email1 = value;
   }

   public String getEmail2() {
      return this.email2;
   }

   public void setEmail2(String value) {
      this.valid = false;
      this.email2 = value;
   }

   public String getEmail3() {
      return email3;
   }

   public void setEmail3(String email3) {
      this.valid = false;
      this.email3 = email3;
   }

   public String getWww() {
      return this.www;
   }

   public void setWww(String value) {
      this.valid = false;
      this.www = value;
   }

   public boolean isEmpty() {

      // True only when StringHelper.isEmpty holds for all thirteen fields; a single filled field,
      // for example only www, makes the object non-empty.
      if (StringHelper.isEmpty(this.phone1)
            && StringHelper.isEmpty(this.phone2)
            && StringHelper.isEmpty(this.phone3)
            && StringHelper.isEmpty(this.mobile1)
            && StringHelper.isEmpty(this.mobile2)
            && StringHelper.isEmpty(this.mobile3)
            && StringHelper.isEmpty(this.fax1)
            && StringHelper.isEmpty(this.fax2)
            && StringHelper.isEmpty(this.fax3)
            && StringHelper.isEmpty(this.email1)
            && StringHelper.isEmpty(this.email2)
            && StringHelper.isEmpty(this.email3)
            && StringHelper.isEmpty(this.www)) {
         return true;
      }
      return false;
   }

   public boolean isNotEmpty() {
      return !this.isEmpty();
   }

   public String getFirstPhone() {
      // Searches phone1, phone2 and phone3 in that order through StringHelper.firstNonBlank.
      return StringHelper.firstNonBlank(new String[]{this.phone1, this.phone2, this.phone3});
   }

   public String getFirstNonBlankMobile() {
      // Same search over the three mobile slots in order.
      return StringHelper.firstNonBlank(new String[]{this.mobile1, this.mobile2, this.mobile3});
   }

   public String getFirstNonBlankPhoneOrMobile() {
      // Alternates phone and mobile slot by slot: phone1, mobile1, phone2, mobile2, phone3,
      // mobile3. For example, with phone1 blank and both mobile1 and phone2 set, mobile1 is
      // returned.
      return StringHelper.firstNonBlank(new String[]{this.phone1, this.mobile1, this.phone2, this.mobile2, this.phone3,
            this.mobile3});
   }

   public String getFirstNonBlankEmail() {
      // Same search over the three email slots in order.
      return StringHelper.firstNonBlank(new String[]{this.email1, this.email2, this.email3});
   }

   public boolean isValid() {
      return valid;
   }

   public void validate() throws InvalidValuesException {

      // Skips all work when nothing has changed since the last successful run or a validated copy.
      if (this.isValid()) {
         return;
      }

      // Trimming comes before the checks, so the checks see the trimmed values. The trimmed values
      // stay in the object even if validation then fails.
      this.phone1 = StringHelper.trim(this.phone1);
      this.phone2 = StringHelper.trim(this.phone2);
      this.phone3 = StringHelper.trim(this.phone3);

      this.mobile1 = StringHelper.trim(this.mobile1);
      this.mobile2 = StringHelper.trim(this.mobile2);
      this.mobile3 = StringHelper.trim(this.mobile3);

      this.fax1 = StringHelper.trim(this.fax1);
      this.fax2 = StringHelper.trim(this.fax2);
      this.fax3 = StringHelper.trim(this.fax3);

      this.email1 = StringHelper.trim(this.email1);
      this.email2 = StringHelper.trim(this.email2);
      this.email3 = StringHelper.trim(this.email3);

      this.www = StringHelper.trim(this.www);

      // Errors for every field are gathered before anything is thrown, so the caller sees all
      // problems at once.
      InvalidValuesException ive = new InvalidValuesException();
      InvalidValue.checkString(ive, phone1, Communication.PHONE1);
      InvalidValue.checkString(ive, phone2, Communication.PHONE2);
      InvalidValue.checkString(ive, phone3, Communication.PHONE3);
      InvalidValue.checkString(ive, mobile1, Communication.MOBILE1);
      InvalidValue.checkString(ive, mobile2, Communication.MOBILE2);
      InvalidValue.checkString(ive, mobile3, Communication.MOBILE3);
      InvalidValue.checkString(ive, fax1, Communication.FAX1);
      InvalidValue.checkString(ive, fax2, Communication.FAX2);
      InvalidValue.checkString(ive, fax3, Communication.FAX3);
      InvalidValue.checkString(ive, email1, Communication.EMAIL1);
      InvalidValue.checkString(ive, email2, Communication.EMAIL2);
      InvalidValue.checkString(ive, email3, Communication.EMAIL3);
      InvalidValue.checkString(ive, www, Communication.WWW);

      // Email fields get a second check on top of the generic field check: any non-null value must
      // pass isValidEmailList, and a failure adds a message tied to that field's property. A null
      // email skips this check.
      if (email1 != null && !EmailAddressValidator.isValidEmailList(email1)) {
         ive.add(new InvalidValue(ContactMessage.Email1NotValid,
               ContactMessage.Email1NotValid.name(),
               Communication.EMAIL1.getProperty()));
      }
      if (email2 != null && !EmailAddressValidator.isValidEmailList(email2)) {
         ive.add(new InvalidValue(ContactMessage.Email2NotValid,
               ContactMessage.Email2NotValid.name(),
               Communication.EMAIL2.getProperty()));
      }
      if (email3 != null && !EmailAddressValidator.isValidEmailList(email3)) {
         ive.add(new InvalidValue(ContactMessage.Email3NotValid,
               ContactMessage.Email3NotValid.name(),
               Communication.EMAIL3.getProperty()));
      }

      // Marks the object valid only when no error was added; otherwise valid stays false and the
      // whole collection is thrown.
      if (ive.count() == 0) {
         this.valid = true;
         return;
      }
      throw ive;
   }

   @Override
   public String toString() {
      return "phone1: " + this.getPhone1() + "\n" +
            "phone2: " + this.getPhone2() + "\n" +
            "phone3: " + this.getPhone3() + "\n" +
            "mobile1: " + this.getMobile1() + "\n" +
            "mobile2: " + this.getMobile2() + "\n" +
            "mobile3: " + this.getMobile3() + "\n" +
            "phone2: " + this.getPhone2() + "\n" +
            "fax1: " + this.getFax1() + "\n" +
            "fax2: " + this.getFax2() + "\n" +
            "fax3: " + this.getFax3() + "\n" +
            "email1: " + this.getEmail1() + "\n" +
            "email2: " + this.getEmail2() + "\n" +
            "email3: " + this.getEmail3() + "\n" +
            "www: " + this.getWww();
   }

   /**
    * Deprecated single-value accessors that map to the first fax slot and the first email slot;
    * the setters still clear valid through setFax1 and setEmail1.
    */
   @Deprecated
   public String getFax() {
      return getFax1();
   }

   @Deprecated
   public void setFax(String value) {
      setFax1(value);
   }

   @Deprecated
   public String getEmail() {
      return getEmail1();
   }

   @Deprecated
   public void setEmail(String value) {
      setEmail1(value);
   }

}
