/*
 * Links a booking to a recipient through two Long keys, on top of the newTime and deleteTime
 * timestamps held by AbstractVO. validate requires both keys to be non-null and caches success in
 * valid, which both setters reset. Equality depends only on the two keys. A record counts as
 * deleted once deleteTime is set.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.EqualsHelper;

import java.util.Date;

public class BookingRecipientVO extends AbstractVO<String> {

   private static final long serialVersionUID = 2L;

   // Primary key related fields
   public static final String FIELD_BOOKING = "bookingPK";
   public static final boolean NULL_ALLOWED_BOOKING = false;
   public static final String FIELD_RECIPIENT = "recipientPK";
   public static final boolean NULL_ALLOWED_RECIPIENT = false;

   private boolean valid = false;

   // Primary key related fields
   protected Long bookingPK;
   protected Long recipientPK;


   public BookingRecipientVO() {
   }

   /**
    * Stores the given Date objects themselves, without copying them.
    */
   public BookingRecipientVO(Long bookingPK, Long recipientPK, Date newtime, Date deleteTime) {
      this.bookingPK = bookingPK;
      this.recipientPK = recipientPK;
      this.newTime = newtime;
      this.deleteTime = deleteTime;
   }

   @Override
   public String getPrimaryKey() {
      return null;
   }

   @Override
   public BookingRecipientVO clone() {
      // since the super method returns just a shallow copy, we need to
      // explicitly copy all Date's to new objects
      BookingRecipientVO clone = (BookingRecipientVO) super.clone();
      clone.newTime = (this.newTime != null) ? (Date) this.newTime.clone() : null;
      clone.deleteTime = (this.deleteTime != null) ? (Date) this.deleteTime.clone() : null;
      return clone;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof BookingRecipientVO)) {
         return false;
      }
      BookingRecipientVO that = (BookingRecipientVO) other;
      // Only the two keys decide equality; the timestamps and the valid flag are ignored.
      if (EqualsHelper.isEqual(this.bookingPK, that.bookingPK)
            && EqualsHelper.isEqual(this.recipientPK, that.recipientPK)) {
         return true;
      } else {
         return false;
      }
   }


   public boolean isValid() {
      return valid;
   }

   @Override
   public void validate() throws InvalidValuesException {
      // Both keys are checked before anything is thrown, so one exception can carry errors for
      // both. valid becomes true only after the checks pass, so a failed call leaves it false and
      // the next call checks again.
      if (!this.isValid()) {
         InvalidValuesException ive = new InvalidValuesException();
         if (!valid) {
            InvalidValue.checkNull(ive, this.bookingPK, BookingRecipientVO.FIELD_BOOKING,
                  BookingRecipientVO.NULL_ALLOWED_BOOKING);

            InvalidValue.checkNull(ive, this.recipientPK, BookingRecipientVO.FIELD_RECIPIENT,
                  BookingRecipientVO.NULL_ALLOWED_RECIPIENT);
         }
         if (ive.count() != 0) {
            throw ive;
         }
         this.valid = true;
      }
   }


   public Long getRecipientPK() {
      return recipientPK;
   }

   public Long getBookingPK() {
      return bookingPK;
   }

   @Override
   public boolean isDeleted() {
      // Any non-null deleteTime marks the record as deleted, whatever its value.
      if (this.deleteTime != null) {
         return true;
      } else {
         return false;
      }
   }

   public void setRecipientPK(Long pk) {
      // Changing a key clears the cached validity, so the next validate checks both keys again.
      this.valid = false;
      this.recipientPK = pk;
   }

   public void setBookingPK(Long pk) {
      this.valid = false;
      this.bookingPK = pk;
   }


}
