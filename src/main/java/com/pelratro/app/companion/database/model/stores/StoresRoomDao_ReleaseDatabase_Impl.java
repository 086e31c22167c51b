/*
 * Implements StoresRoomDao on a RoomDatabase. The constructor builds one insertion adapter per
 * table and two shared delete statements, and every suspend method hands its work to
 * CoroutinesRoom.execute; all but the metadata read run inside a database transaction. Writing a
 * store flattens it and its nested opening hours into 139 positional columns, and reading reverses
 * this, building each nested object only when at least one of its columns is non-null. getStores
 * reads the store table twice: a first pass collects store ids, three batched IN queries load
 * departments, management entries and fuel prices by those ids, and a second pass assembles
 * RoomStore objects with those lists.
 */
package com.pelratro.app.companion.database.model.stores;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.pelratro.app.companion.database.DatabaseTypeConverters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * All fields are final and set once in the constructor; the adapters and delete statements are
 * reused across calls, each borrowing a compiled statement only for the duration of one operation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StoresRoomDao_ReleaseDatabase_Impl implements StoresRoomDao {
  // The database that every adapter, shared statement and query in this class runs against; the
  // same instance is passed to each adapter's constructor.
  private final RoomDatabase __db;

  // Writes store_metadata rows; its query turns an id of 0 into NULL so the database assigns a new
  // id instead of reusing 0.
  private final EntityInsertionAdapter<RoomStoreMetaDataEntity> __insertionAdapterOfRoomStoreMetaDataEntity;

  // Converts lastFetchDate between Date and Long when binding and when reading; this class
  // constructs it itself rather than receiving it from the database builder.
  private final DatabaseTypeConverters __databaseTypeConverters = new DatabaseTypeConverters();

  // Writes one store row with all 139 columns, the scalar store fields followed by the flattened
  // opening hours of up to three customer types.
  private final EntityInsertionAdapter<RoomStoreEntity> __insertionAdapterOfRoomStoreEntity;

  // Writes store_department rows keyed on (id, storeId); a second write with the same pair
  // replaces the first instead of failing.
  private final EntityInsertionAdapter<RoomStoreDepartmentEntity> __insertionAdapterOfRoomStoreDepartmentEntity;

  // Writes store_management rows; like the other child adapters it replaces a row that already has
  // the same (id, storeId) pair.
  private final EntityInsertionAdapter<RoomStoreManagementEntity> __insertionAdapterOfRoomStoreManagementEntity;

  // Writes store_fuelprice rows, again replacing on a duplicate (id, storeId) pair.
  private final EntityInsertionAdapter<RoomStoreFuelPriceEntity> __insertionAdapterOfRoomStoreFuelPriceEntity;

  // Compiled once when first acquired and then borrowed per call through acquire and release; it
  // clears store_metadata completely.
  private final SharedSQLiteStatement __preparedStmtOfDeleteStoresMetaData;

  // Same reuse pattern as the metadata delete; it removes every row from the store table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteStores;

  // Creates all adapters and statements up front; none of them compiles or runs SQL here, since a
  // shared statement is only prepared when first acquired.
  public StoresRoomDao_ReleaseDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The metadata adapter binds id at position 1 and lastFetchDate at position 2 as a nullable
    // Long.
    this.__insertionAdapterOfRoomStoreMetaDataEntity = new EntityInsertionAdapter<RoomStoreMetaDataEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) sends NULL when the bound id is 0, the Kotlin default, so the database
        // generates an id above those already used, such as 3 after rows 1 and 2. Any other id
        // replaces the row with that id because of OR REPLACE.
        return "INSERT OR REPLACE INTO `store_metadata` (`id`,`lastFetchDate`) VALUES (nullif(?, 0),?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomStoreMetaDataEntity entity) {
        // The raw id is always bound; the nullif in the SQL, not this code, decides whether it is
        // kept or turned into NULL.
        statement.bindLong(1, entity.getId());
        // When the converter returns null the column gets SQL NULL, which getStoreMetaData later
        // reads as a null Long and passes back through longToDate.
        final Long _tmp = __databaseTypeConverters.dateToLong(entity.getLastFetchDate());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
      }
    };
    // The store adapter's bind positions must line up exactly with the column list of its query:
    // twelve store columns, description at 13, then 126 opening-hours columns from 14 to 139.
    this.__insertionAdapterOfRoomStoreEntity = new EntityInsertionAdapter<RoomStoreEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // 139 columns and 139 placeholders: 13 for the store and description plus 3 customer types
        // × 7 days × 6 fields. A day field's position is 14 + 42 × (type − 1) + 6 × day + field,
        // counting Monday as day 0 and from as field 0; type 2 Wednesday from is 14 + 42 + 12 =
        // 68.
        return "INSERT OR REPLACE INTO `store` (`id`,`name`,`city`,`storeRssName`,`address`,`latitude`,`longitude`,`phone`,`email`,`contactUsLink`,`storePlanLink`,`url`,`description`,`hoursCustomerType1_monday_from`,`hoursCustomerType1_monday_to`,`hoursCustomerType1_monday_closed`,`hoursCustomerType1_monday_closedLabel`,`hoursCustomerType1_monday_nonStop`,`hoursCustomerType1_monday_nonStopLabel`,`hoursCustomerType1_tuesday_from`,`hoursCustomerType1_tuesday_to`,`hoursCustomerType1_tuesday_closed`,`hoursCustomerType1_tuesday_closedLabel`,`hoursCustomerType1_tuesday_nonStop`,`hoursCustomerType1_tuesday_nonStopLabel`,`hoursCustomerType1_wednesday_from`,`hoursCustomerType1_wednesday_to`,`hoursCustomerType1_wednesday_closed`,`hoursCustomerType1_wednesday_closedLabel`,`hoursCustomerType1_wednesday_nonStop`,`hoursCustomerType1_wednesday_nonStopLabel`,`hoursCustomerType1_thursday_from`,`hoursCustomerType1_thursday_to`,`hoursCustomerType1_thursday_closed`,`hoursCustomerType1_thursday_closedLabel`,`hoursCustomerType1_thursday_nonStop`,`hoursCustomerType1_thursday_nonStopLabel`,`hoursCustomerType1_friday_from`,`hoursCustomerType1_friday_to`,`hoursCustomerType1_friday_closed`,`hoursCustomerType1_friday_closedLabel`,`hoursCustomerType1_friday_nonStop`,`hoursCustomerType1_friday_nonStopLabel`,`hoursCustomerType1_saturday_from`,`hoursCustomerType1_saturday_to`,`hoursCustomerType1_saturday_closed`,`hoursCustomerType1_saturday_closedLabel`,`hoursCustomerType1_saturday_nonStop`,`hoursCustomerType1_saturday_nonStopLabel`,`hoursCustomerType1_sunday_from`,`hoursCustomerType1_sunday_to`,`hoursCustomerType1_sunday_closed`,`hoursCustomerType1_sunday_closedLabel`,`hoursCustomerType1_sunday_nonStop`,`hoursCustomerType1_sunday_nonStopLabel`,`hoursCustomerType2_monday_from`,`hoursCustomerType2_monday_to`,`hoursCustomerType2_monday_closed`,`hoursCustomerType2_monday_closedLabel`,`hoursCustomerType2_monday_nonStop`,`hoursCustomerType2_monday_nonStopLabel`,`hoursCustomerType2_tuesday_from`,`hoursCustomerType2_tuesday_to`,`hoursCustomerType2_tuesday_closed`,`hoursCustomerType2_tuesday_closedLabel`,`hoursCustomerType2_tuesday_nonStop`,`hoursCustomerType2_tuesday_nonStopLabel`,`hoursCustomerType2_wednesday_from`,`hoursCustomerType2_wednesday_to`,`hoursCustomerType2_wednesday_closed`,`hoursCustomerType2_wednesday_closedLabel`,`hoursCustomerType2_wednesday_nonStop`,`hoursCustomerType2_wednesday_nonStopLabel`,`hoursCustomerType2_thursday_from`,`hoursCustomerType2_thursday_to`,`hoursCustomerType2_thursday_closed`,`hoursCustomerType2_thursday_closedLabel`,`hoursCustomerType2_thursday_nonStop`,`hoursCustomerType2_thursday_nonStopLabel`,`hoursCustomerType2_friday_from`,`hoursCustomerType2_friday_to`,`hoursCustomerType2_friday_closed`,`hoursCustomerType2_friday_closedLabel`,`hoursCustomerType2_friday_nonStop`,`hoursCustomerType2_friday_nonStopLabel`,`hoursCustomerType2_saturday_from`,`hoursCustomerType2_saturday_to`,`hoursCustomerType2_saturday_closed`,`hoursCustomerType2_saturday_closedLabel`,`hoursCustomerType2_saturday_nonStop`,`hoursCustomerType2_saturday_nonStopLabel`,`hoursCustomerType2_sunday_from`,`hoursCustomerType2_sunday_to`,`hoursCustomerType2_sunday_closed`,`hoursCustomerType2_sunday_closedLabel`,`hoursCustomerType2_sunday_nonStop`,`hoursCustomerType2_sunday_nonStopLabel`,`hoursCustomerType3_monday_from`,`hoursCustomerType3_monday_to`,`hoursCustomerType3_monday_closed`,`hoursCustomerType3_monday_closedLabel`,`hoursCustomerType3_monday_nonStop`,`hoursCustomerType3_monday_nonStopLabel`,`hoursCustomerType3_tuesday_from`,`hoursCustomerType3_tuesday_to`,`hoursCustomerType3_tuesday_closed`,`hoursCustomerType3_tuesday_closedLabel`,`hoursCustomerType3_tuesday_nonStop`,`hoursCustomerType3_tuesday_nonStopLabel`,`hoursCustomerType3_wednesday_from`,`hoursCustomerType3_wednesday_to`,`hoursCustomerType3_wednesday_closed`,`hoursCustomerType3_wednesday_closedLabel`,`hoursCustomerType3_wednesday_nonStop`,`hoursCustomerType3_wednesday_nonStopLabel`,`hoursCustomerType3_thursday_from`,`hoursCustomerType3_thursday_to`,`hoursCustomerType3_thursday_closed`,`hoursCustomerType3_thursday_closedLabel`,`hoursCustomerType3_thursday_nonStop`,`hoursCustomerType3_thursday_nonStopLabel`,`hoursCustomerType3_friday_from`,`hoursCustomerType3_friday_to`,`hoursCustomerType3_friday_closed`,`hoursCustomerType3_friday_closedLabel`,`hoursCustomerType3_friday_nonStop`,`hoursCustomerType3_friday_nonStopLabel`,`hoursCustomerType3_saturday_from`,`hoursCustomerType3_saturday_to`,`hoursCustomerType3_saturday_closed`,`hoursCustomerType3_saturday_closedLabel`,`hoursCustomerType3_saturday_nonStop`,`hoursCustomerType3_saturday_nonStopLabel`,`hoursCustomerType3_sunday_from`,`hoursCustomerType3_sunday_to`,`hoursCustomerType3_sunday_closed`,`hoursCustomerType3_sunday_closedLabel`,`hoursCustomerType3_sunday_nonStop`,`hoursCustomerType3_sunday_nonStopLabel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomStoreEntity entity) {
        // id is a non-null Int and is bound directly; with OR REPLACE, a store whose id is already
        // stored overwrites that row.
        statement.bindLong(1, entity.getId());
        // Each text column binds SQL NULL for a null value and the string otherwise; the same
        // pattern is repeated for every text column up to url at position 12.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getCity() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCity());
        }
        if (entity.getStoreRssName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getStoreRssName());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAddress());
        }
        // Coordinates are stored as REAL; a null latitude or longitude becomes NULL rather than
        // 0.0, so a missing position stays distinguishable when getStores reads it back.
        if (entity.getLatitude() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getLongitude());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPhone());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getEmail());
        }
        if (entity.getContactUsLink() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getContactUsLink());
        }
        if (entity.getStorePlanLink() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getStorePlanLink());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getUrl());
        }
        // Opening hours are embedded, so every nested field is a column of the store row itself
        // rather than a row in a separate table.
        final RoomStoreOpeningHoursEntity _tmpOpeningHours = entity.getOpeningHours();
        // A null openingHours skips this whole branch and lands in the final else, which binds
        // NULL to all 127 positions from 13 to 139 so every placeholder still receives a value for
        // this row.
        if (_tmpOpeningHours != null) {
          // description is always position 13, whichever customer types are present.
          if (_tmpOpeningHours.getDescription() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpOpeningHours.getDescription());
          }
          // Customer type 1 occupies positions 14 to 55, six per day for seven days.
          final RoomStoreOpeningHoursDaysEntity _tmpHoursCustomerType1 = _tmpOpeningHours.getHoursCustomerType1();
          if (_tmpHoursCustomerType1 != null) {
            // Monday of type 1 takes positions 14 to 19 in the order from, to, closed,
            // closedLabel, nonStop, nonStopLabel; every day block below keeps this same order.
            final RoomStoreOpeningHoursTimesEntity _tmpMonday = _tmpHoursCustomerType1.getMonday();
            if (_tmpMonday != null) {
              if (_tmpMonday.getFrom() == null) {
                statement.bindNull(14);
              } else {
                statement.bindString(14, _tmpMonday.getFrom());
              }
              if (_tmpMonday.getTo() == null) {
                statement.bindNull(15);
              } else {
                statement.bindString(15, _tmpMonday.getTo());
              }
              // Boolean? is stored as INTEGER: true becomes 1, false 0 and null stays NULL, so all
              // three states survive a write and a later read.
              final Integer _tmp = _tmpMonday.getClosed() == null ? null : (_tmpMonday.getClosed() ? 1 : 0);
              if (_tmp == null) {
                statement.bindNull(16);
              } else {
                statement.bindLong(16, _tmp);
              }
              if (_tmpMonday.getClosedLabel() == null) {
                statement.bindNull(17);
              } else {
                statement.bindString(17, _tmpMonday.getClosedLabel());
              }
              // nonStop uses the same 1, 0 or NULL encoding as closed, in the fifth slot of the
              // day block.
              final Integer _tmp_1 = _tmpMonday.getNonStop() == null ? null : (_tmpMonday.getNonStop() ? 1 : 0);
              if (_tmp_1 == null) {
                statement.bindNull(18);
              } else {
                statement.bindLong(18, _tmp_1);
              }
              if (_tmpMonday.getNonStopLabel() == null) {
                statement.bindNull(19);
              } else {
                statement.bindString(19, _tmpMonday.getNonStopLabel());
              }
            } else {
              // A null Monday binds NULL to all six of its positions; on read, six NULL columns
              // rebuild as a null day, so a missing day stays missing.
              statement.bindNull(14);
              statement.bindNull(15);
              statement.bindNull(16);
              statement.bindNull(17);
              statement.bindNull(18);
              statement.bindNull(19);
            }
            // Tuesday of type 1: positions 20 to 25, that is 14 + 6 × 1 onward.
            final RoomStoreOpeningHoursTimesEntity _tmpTuesday = _tmpHoursCustomerType1.getTuesday();
            if (_tmpTuesday != null) {
              if (_tmpTuesday.getFrom() == null) {
                statement.bindNull(20);
              } else {
                statement.bindString(20, _tmpTuesday.getFrom());
              }
              if (_tmpTuesday.getTo() == null) {
                statement.bindNull(21);
              } else {
                statement.bindString(21, _tmpTuesday.getTo());
              }
              final Integer _tmp_2 = _tmpTuesday.getClosed() == null ? null : (_tmpTuesday.getClosed() ? 1 : 0);
              if (_tmp_2 == null) {
                statement.bindNull(22);
              } else {
                statement.bindLong(22, _tmp_2);
              }
              if (_tmpTuesday.getClosedLabel() == null) {
                statement.bindNull(23);
              } else {
                statement.bindString(23, _tmpTuesday.getClosedLabel());
              }
              final Integer _tmp_3 = _tmpTuesday.getNonStop() == null ? null : (_tmpTuesday.getNonStop() ? 1 : 0);
              if (_tmp_3 == null) {
                statement.bindNull(24);
              } else {
                statement.bindLong(24, _tmp_3);
              }
              if (_tmpTuesday.getNonStopLabel() == null) {
                statement.bindNull(25);
              } else {
                statement.bindString(25, _tmpTuesday.getNonStopLabel());
              }
            } else {
              statement.bindNull(20);
              statement.bindNull(21);
              statement.bindNull(22);
              statement.bindNull(23);
              statement.bindNull(24);
              statement.bindNull(25);
            }
            // Wednesday of type 1: positions 26 to 31. A Wednesday object whose six fields are all
            // null binds the same six NULLs as a missing Wednesday, so both read back as null.
            final RoomStoreOpeningHoursTimesEntity _tmpWednesday = _tmpHoursCustomerType1.getWednesday();
            if (_tmpWednesday != null) {
              if (_tmpWednesday.getFrom() == null) {
                statement.bindNull(26);
              } else {
                statement.bindString(26, _tmpWednesday.getFrom());
              }
              if (_tmpWednesday.getTo() == null) {
                statement.bindNull(27);
              } else {
                statement.bindString(27, _tmpWednesday.getTo());
              }
              final Integer _tmp_4 = _tmpWednesday.getClosed() == null ? null : (_tmpWednesday.getClosed() ? 1 : 0);
              if (_tmp_4 == null) {
                statement.bindNull(28);
              } else {
                statement.bindLong(28, _tmp_4);
              }
              if (_tmpWednesday.getClosedLabel() == null) {
                statement.bindNull(29);
              } else {
                statement.bindString(29, _tmpWednesday.getClosedLabel());
              }
              final Integer _tmp_5 = _tmpWednesday.getNonStop() == null ? null : (_tmpWednesday.getNonStop() ? 1 : 0);
              if (_tmp_5 == null) {
                statement.bindNull(30);
              } else {
                statement.bindLong(30, _tmp_5);
              }
              if (_tmpWednesday.getNonStopLabel() == null) {
                statement.bindNull(31);
              } else {
                statement.bindString(31, _tmpWednesday.getNonStopLabel());
              }
            } else {
              statement.bindNull(26);
              statement.bindNull(27);
              statement.bindNull(28);
              statement.bindNull(29);
              statement.bindNull(30);
              statement.bindNull(31);
            }
            // Thursday of type 1: positions 32 to 37; each day block begins six positions after
            // the previous one.
            final RoomStoreOpeningHoursTimesEntity _tmpThursday = _tmpHoursCustomerType1.getThursday();
            if (_tmpThursday != null) {
              if (_tmpThursday.getFrom() == null) {
                statement.bindNull(32);
              } else {
                statement.bindString(32, _tmpThursday.getFrom());
              }
              if (_tmpThursday.getTo() == null) {
                statement.bindNull(33);
              } else {
                statement.bindString(33, _tmpThursday.getTo());
              }
              final Integer _tmp_6 = _tmpThursday.getClosed() == null ? null : (_tmpThursday.getClosed() ? 1 : 0);
              if (_tmp_6 == null) {
                statement.bindNull(34);
              } else {
                statement.bindLong(34, _tmp_6);
              }
              if (_tmpThursday.getClosedLabel() == null) {
                statement.bindNull(35);
              } else {
                statement.bindString(35, _tmpThursday.getClosedLabel());
              }
              final Integer _tmp_7 = _tmpThursday.getNonStop() == null ? null : (_tmpThursday.getNonStop() ? 1 : 0);
              if (_tmp_7 == null) {
                statement.bindNull(36);
              } else {
                statement.bindLong(36, _tmp_7);
              }
              if (_tmpThursday.getNonStopLabel() == null) {
                statement.bindNull(37);
              } else {
                statement.bindString(37, _tmpThursday.getNonStopLabel());
              }
            } else {
              statement.bindNull(32);
              statement.bindNull(33);
              statement.bindNull(34);
              statement.bindNull(35);
              statement.bindNull(36);
              statement.bindNull(37);
            }
            // Friday of type 1: positions 38 to 43. A Friday holding only closed = false binds 0
            // at 40, not NULL, so it reads back as a day object rather than null.
            final RoomStoreOpeningHoursTimesEntity _tmpFriday = _tmpHoursCustomerType1.getFriday();
            if (_tmpFriday != null) {
              if (_tmpFriday.getFrom() == null) {
                statement.bindNull(38);
              } else {
                statement.bindString(38, _tmpFriday.getFrom());
              }
              if (_tmpFriday.getTo() == null) {
                statement.bindNull(39);
              } else {
                statement.bindString(39, _tmpFriday.getTo());
              }
              final Integer _tmp_8 = _tmpFriday.getClosed() == null ? null : (_tmpFriday.getClosed() ? 1 : 0);
              if (_tmp_8 == null) {
                statement.bindNull(40);
              } else {
                statement.bindLong(40, _tmp_8);
              }
              if (_tmpFriday.getClosedLabel() == null) {
                statement.bindNull(41);
              } else {
                statement.bindString(41, _tmpFriday.getClosedLabel());
              }
              final Integer _tmp_9 = _tmpFriday.getNonStop() == null ? null : (_tmpFriday.getNonStop() ? 1 : 0);
              if (_tmp_9 == null) {
                statement.bindNull(42);
              } else {
                statement.bindLong(42, _tmp_9);
              }
              if (_tmpFriday.getNonStopLabel() == null) {
                statement.bindNull(43);
              } else {
                statement.bindString(43, _tmpFriday.getNonStopLabel());
              }
            } else {
              statement.bindNull(38);
              statement.bindNull(39);
              statement.bindNull(40);
              statement.bindNull(41);
              statement.bindNull(42);
              statement.bindNull(43);
            }
            // Saturday of type 1: positions 44 to 49; closedLabel and nonStopLabel are plain
            // strings bound as given.
            final RoomStoreOpeningHoursTimesEntity _tmpSaturday = _tmpHoursCustomerType1.getSaturday();
            if (_tmpSaturday != null) {
              if (_tmpSaturday.getFrom() == null) {
                statement.bindNull(44);
              } else {
                statement.bindString(44, _tmpSaturday.getFrom());
              }
              if (_tmpSaturday.getTo() == null) {
                statement.bindNull(45);
              } else {
                statement.bindString(45, _tmpSaturday.getTo());
              }
              final Integer _tmp_10 = _tmpSaturday.getClosed() == null ? null : (_tmpSaturday.getClosed() ? 1 : 0);
              if (_tmp_10 == null) {
                statement.bindNull(46);
              } else {
                statement.bindLong(46, _tmp_10);
              }
              if (_tmpSaturday.getClosedLabel() == null) {
                statement.bindNull(47);
              } else {
                statement.bindString(47, _tmpSaturday.getClosedLabel());
              }
              final Integer _tmp_11 = _tmpSaturday.getNonStop() == null ? null : (_tmpSaturday.getNonStop() ? 1 : 0);
              if (_tmp_11 == null) {
                statement.bindNull(48);
              } else {
                statement.bindLong(48, _tmp_11);
              }
              if (_tmpSaturday.getNonStopLabel() == null) {
                statement.bindNull(49);
              } else {
                statement.bindString(49, _tmpSaturday.getNonStopLabel());
              }
            } else {
              statement.bindNull(44);
              statement.bindNull(45);
              statement.bindNull(46);
              statement.bindNull(47);
              statement.bindNull(48);
              statement.bindNull(49);
            }
            // Sunday of type 1: positions 50 to 55, ending the type at 14 + 42 − 1.
            final RoomStoreOpeningHoursTimesEntity _tmpSunday = _tmpHoursCustomerType1.getSunday();
            if (_tmpSunday != null) {
              if (_tmpSunday.getFrom() == null) {
                statement.bindNull(50);
              } else {
                statement.bindString(50, _tmpSunday.getFrom());
              }
              if (_tmpSunday.getTo() == null) {
                statement.bindNull(51);
              } else {
                statement.bindString(51, _tmpSunday.getTo());
              }
              final Integer _tmp_12 = _tmpSunday.getClosed() == null ? null : (_tmpSunday.getClosed() ? 1 : 0);
              if (_tmp_12 == null) {
                statement.bindNull(52);
              } else {
                statement.bindLong(52, _tmp_12);
              }
              if (_tmpSunday.getClosedLabel() == null) {
                statement.bindNull(53);
              } else {
                statement.bindString(53, _tmpSunday.getClosedLabel());
              }
              final Integer _tmp_13 = _tmpSunday.getNonStop() == null ? null : (_tmpSunday.getNonStop() ? 1 : 0);
              if (_tmp_13 == null) {
                statement.bindNull(54);
              } else {
                statement.bindLong(54, _tmp_13);
              }
              if (_tmpSunday.getNonStopLabel() == null) {
                statement.bindNull(55);
              } else {
                statement.bindString(55, _tmpSunday.getNonStopLabel());
              }
            } else {
              statement.bindNull(50);
              statement.bindNull(51);
              statement.bindNull(52);
              statement.bindNull(53);
              statement.bindNull(54);
              statement.bindNull(55);
            }
          } else {
            // With no type 1 hours, all 42 positions from 14 to 55 are bound NULL, which keeps
            // types 2 and 3 at their fixed positions from 56 onward.
            statement.bindNull(14);
            statement.bindNull(15);
            statement.bindNull(16);
            statement.bindNull(17);
            statement.bindNull(18);
            statement.bindNull(19);
            statement.bindNull(20);
            statement.bindNull(21);
            statement.bindNull(22);
            statement.bindNull(23);
            statement.bindNull(24);
            statement.bindNull(25);
            statement.bindNull(26);
            statement.bindNull(27);
            statement.bindNull(28);
            statement.bindNull(29);
            statement.bindNull(30);
            statement.bindNull(31);
            statement.bindNull(32);
            statement.bindNull(33);
            statement.bindNull(34);
            statement.bindNull(35);
            statement.bindNull(36);
            statement.bindNull(37);
            statement.bindNull(38);
            statement.bindNull(39);
            statement.bindNull(40);
            statement.bindNull(41);
            statement.bindNull(42);
            statement.bindNull(43);
            statement.bindNull(44);
            statement.bindNull(45);
            statement.bindNull(46);
            statement.bindNull(47);
            statement.bindNull(48);
            statement.bindNull(49);
            statement.bindNull(50);
            statement.bindNull(51);
            statement.bindNull(52);
            statement.bindNull(53);
            statement.bindNull(54);
            statement.bindNull(55);
          }
          // Customer type 2 occupies positions 56 to 97, directly after type 1's 42 columns.
          final RoomStoreOpeningHoursDaysEntity _tmpHoursCustomerType2 = _tmpOpeningHours.getHoursCustomerType2();
          if (_tmpHoursCustomerType2 != null) {
            // Monday of type 2 starts at 56 = 14 + 42 and uses the same six-field order.
            final RoomStoreOpeningHoursTimesEntity _tmpMonday_1 = _tmpHoursCustomerType2.getMonday();
            if (_tmpMonday_1 != null) {
              if (_tmpMonday_1.getFrom() == null) {
                statement.bindNull(56);
              } else {
                statement.bindString(56, _tmpMonday_1.getFrom());
              }
              if (_tmpMonday_1.getTo() == null) {
                statement.bindNull(57);
              } else {
                statement.bindString(57, _tmpMonday_1.getTo());
              }
              // closed for type 2 Monday goes to 58, two slots into the day block, with the same
              // 1, 0 or NULL encoding.
              final Integer _tmp_14 = _tmpMonday_1.getClosed() == null ? null : (_tmpMonday_1.getClosed() ? 1 : 0);
              if (_tmp_14 == null) {
                statement.bindNull(58);
              } else {
                statement.bindLong(58, _tmp_14);
              }
              if (_tmpMonday_1.getClosedLabel() == null) {
                statement.bindNull(59);
              } else {
                statement.bindString(59, _tmpMonday_1.getClosedLabel());
              }
              final Integer _tmp_15 = _tmpMonday_1.getNonStop() == null ? null : (_tmpMonday_1.getNonStop() ? 1 : 0);
              if (_tmp_15 == null) {
                statement.bindNull(60);
              } else {
                statement.bindLong(60, _tmp_15);
              }
              if (_tmpMonday_1.getNonStopLabel() == null) {
                statement.bindNull(61);
              } else {
                statement.bindString(61, _tmpMonday_1.getNonStopLabel());
              }
            } else {
              statement.bindNull(56);
              statement.bindNull(57);
              statement.bindNull(58);
              statement.bindNull(59);
              statement.bindNull(60);
              statement.bindNull(61);
            }
            // Tuesday of type 2: positions 62 to 67.
            final RoomStoreOpeningHoursTimesEntity _tmpTuesday_1 = _tmpHoursCustomerType2.getTuesday();
            if (_tmpTuesday_1 != null) {
              if (_tmpTuesday_1.getFrom() == null) {
                statement.bindNull(62);
              } else {
                statement.bindString(62, _tmpTuesday_1.getFrom());
              }
              if (_tmpTuesday_1.getTo() == null) {
                statement.bindNull(63);
              } else {
                statement.bindString(63, _tmpTuesday_1.getTo());
              }
              final Integer _tmp_16 = _tmpTuesday_1.getClosed() == null ? null : (_tmpTuesday_1.getClosed() ? 1 : 0);
              if (_tmp_16 == null) {
                statement.bindNull(64);
              } else {
                statement.bindLong(64, _tmp_16);
              }
              if (_tmpTuesday_1.getClosedLabel() == null) {
                statement.bindNull(65);
              } else {
                statement.bindString(65, _tmpTuesday_1.getClosedLabel());
              }
              final Integer _tmp_17 = _tmpTuesday_1.getNonStop() == null ? null : (_tmpTuesday_1.getNonStop() ? 1 : 0);
              if (_tmp_17 == null) {
                statement.bindNull(66);
              } else {
                statement.bindLong(66, _tmp_17);
              }
              if (_tmpTuesday_1.getNonStopLabel() == null) {
                statement.bindNull(67);
              } else {
                statement.bindString(67, _tmpTuesday_1.getNonStopLabel());
              }
            } else {
              statement.bindNull(62);
              statement.bindNull(63);
              statement.bindNull(64);
              statement.bindNull(65);
              statement.bindNull(66);
              statement.bindNull(67);
            }
            // Wednesday of type 2: positions 68 to 73, matching the formula 14 + 42 + 6 × 2.
            final RoomStoreOpeningHoursTimesEntity _tmpWednesday_1 = _tmpHoursCustomerType2.getWednesday();
            if (_tmpWednesday_1 != null) {
              if (_tmpWednesday_1.getFrom() == null) {
                statement.bindNull(68);
              } else {
                statement.bindString(68, _tmpWednesday_1.getFrom());
              }
              if (_tmpWednesday_1.getTo() == null) {
                statement.bindNull(69);
              } else {
                statement.bindString(69, _tmpWednesday_1.getTo());
              }
              final Integer _tmp_18 = _tmpWednesday_1.getClosed() == null ? null : (_tmpWednesday_1.getClosed() ? 1 : 0);
              if (_tmp_18 == null) {
                statement.bindNull(70);
              } else {
                statement.bindLong(70, _tmp_18);
              }
              if (_tmpWednesday_1.getClosedLabel() == null) {
                statement.bindNull(71);
              } else {
                statement.bindString(71, _tmpWednesday_1.getClosedLabel());
              }
              final Integer _tmp_19 = _tmpWednesday_1.getNonStop() == null ? null : (_tmpWednesday_1.getNonStop() ? 1 : 0);
              if (_tmp_19 == null) {
                statement.bindNull(72);
              } else {
                statement.bindLong(72, _tmp_19);
              }
              if (_tmpWednesday_1.getNonStopLabel() == null) {
                statement.bindNull(73);
              } else {
                statement.bindString(73, _tmpWednesday_1.getNonStopLabel());
              }
            } else {
              statement.bindNull(68);
              statement.bindNull(69);
              statement.bindNull(70);
              statement.bindNull(71);
              statement.bindNull(72);
              statement.bindNull(73);
            }
            // Thursday of type 2: positions 74 to 79.
            final RoomStoreOpeningHoursTimesEntity _tmpThursday_1 = _tmpHoursCustomerType2.getThursday();
            if (_tmpThursday_1 != null) {
              if (_tmpThursday_1.getFrom() == null) {
                statement.bindNull(74);
              } else {
                statement.bindString(74, _tmpThursday_1.getFrom());
              }
              if (_tmpThursday_1.getTo() == null) {
                statement.bindNull(75);
              } else {
                statement.bindString(75, _tmpThursday_1.getTo());
              }
              final Integer _tmp_20 = _tmpThursday_1.getClosed() == null ? null : (_tmpThursday_1.getClosed() ? 1 : 0);
              if (_tmp_20 == null) {
                statement.bindNull(76);
              } else {
                statement.bindLong(76, _tmp_20);
              }
              if (_tmpThursday_1.getClosedLabel() == null) {
                statement.bindNull(77);
              } else {
                statement.bindString(77, _tmpThursday_1.getClosedLabel());
              }
              final Integer _tmp_21 = _tmpThursday_1.getNonStop() == null ? null : (_tmpThursday_1.getNonStop() ? 1 : 0);
              if (_tmp_21 == null) {
                statement.bindNull(78);
              } else {
                statement.bindLong(78, _tmp_21);
              }
              if (_tmpThursday_1.getNonStopLabel() == null) {
                statement.bindNull(79);
              } else {
                statement.bindString(79, _tmpThursday_1.getNonStopLabel());
              }
            } else {
              statement.bindNull(74);
              statement.bindNull(75);
              statement.bindNull(76);
              statement.bindNull(77);
              statement.bindNull(78);
              statement.bindNull(79);
            }
            // Friday of type 2: positions 80 to 85.
            final RoomStoreOpeningHoursTimesEntity _tmpFriday_1 = _tmpHoursCustomerType2.getFriday();
            if (_tmpFriday_1 != null) {
              if (_tmpFriday_1.getFrom() == null) {
                statement.bindNull(80);
              } else {
                statement.bindString(80, _tmpFriday_1.getFrom());
              }
              if (_tmpFriday_1.getTo() == null) {
                statement.bindNull(81);
              } else {
                statement.bindString(81, _tmpFriday_1.getTo());
              }
              final Integer _tmp_22 = _tmpFriday_1.getClosed() == null ? null : (_tmpFriday_1.getClosed() ? 1 : 0);
              if (_tmp_22 == null) {
                statement.bindNull(82);
              } else {
                statement.bindLong(82, _tmp_22);
              }
              if (_tmpFriday_1.getClosedLabel() == null) {
                statement.bindNull(83);
              } else {
                statement.bindString(83, _tmpFriday_1.getClosedLabel());
              }
              final Integer _tmp_23 = _tmpFriday_1.getNonStop() == null ? null : (_tmpFriday_1.getNonStop() ? 1 : 0);
              if (_tmp_23 == null) {
                statement.bindNull(84);
              } else {
                statement.bindLong(84, _tmp_23);
              }
              if (_tmpFriday_1.getNonStopLabel() == null) {
                statement.bindNull(85);
              } else {
                statement.bindString(85, _tmpFriday_1.getNonStopLabel());
              }
            } else {
              statement.bindNull(80);
              statement.bindNull(81);
              statement.bindNull(82);
              statement.bindNull(83);
              statement.bindNull(84);
              statement.bindNull(85);
            }
            // Saturday of type 2: positions 86 to 91.
            final RoomStoreOpeningHoursTimesEntity _tmpSaturday_1 = _tmpHoursCustomerType2.getSaturday();
            if (_tmpSaturday_1 != null) {
              if (_tmpSaturday_1.getFrom() == null) {
                statement.bindNull(86);
              } else {
                statement.bindString(86, _tmpSaturday_1.getFrom());
              }
              if (_tmpSaturday_1.getTo() == null) {
                statement.bindNull(87);
              } else {
                statement.bindString(87, _tmpSaturday_1.getTo());
              }
              final Integer _tmp_24 = _tmpSaturday_1.getClosed() == null ? null : (_tmpSaturday_1.getClosed() ? 1 : 0);
              if (_tmp_24 == null) {
                statement.bindNull(88);
              } else {
                statement.bindLong(88, _tmp_24);
              }
              if (_tmpSaturday_1.getClosedLabel() == null) {
                statement.bindNull(89);
              } else {
                statement.bindString(89, _tmpSaturday_1.getClosedLabel());
              }
              final Integer _tmp_25 = _tmpSaturday_1.getNonStop() == null ? null : (_tmpSaturday_1.getNonStop() ? 1 : 0);
              if (_tmp_25 == null) {
                statement.bindNull(90);
              } else {
                statement.bindLong(90, _tmp_25);
              }
              if (_tmpSaturday_1.getNonStopLabel() == null) {
                statement.bindNull(91);
              } else {
                statement.bindString(91, _tmpSaturday_1.getNonStopLabel());
              }
            } else {
              statement.bindNull(86);
              statement.bindNull(87);
              statement.bindNull(88);
              statement.bindNull(89);
              statement.bindNull(90);
              statement.bindNull(91);
            }
            // Sunday of type 2: positions 92 to 97, the last block of this customer type.
            final RoomStoreOpeningHoursTimesEntity _tmpSunday_1 = _tmpHoursCustomerType2.getSunday();
            if (_tmpSunday_1 != null) {
              if (_tmpSunday_1.getFrom() == null) {
                statement.bindNull(92);
              } else {
                statement.bindString(92, _tmpSunday_1.getFrom());
              }
              if (_tmpSunday_1.getTo() == null) {
                statement.bindNull(93);
              } else {
                statement.bindString(93, _tmpSunday_1.getTo());
              }
              final Integer _tmp_26 = _tmpSunday_1.getClosed() == null ? null : (_tmpSunday_1.getClosed() ? 1 : 0);
              if (_tmp_26 == null) {
                statement.bindNull(94);
              } else {
                statement.bindLong(94, _tmp_26);
              }
              if (_tmpSunday_1.getClosedLabel() == null) {
                statement.bindNull(95);
              } else {
                statement.bindString(95, _tmpSunday_1.getClosedLabel());
              }
              final Integer _tmp_27 = _tmpSunday_1.getNonStop() == null ? null : (_tmpSunday_1.getNonStop() ? 1 : 0);
              if (_tmp_27 == null) {
                statement.bindNull(96);
              } else {
                statement.bindLong(96, _tmp_27);
              }
              if (_tmpSunday_1.getNonStopLabel() == null) {
                statement.bindNull(97);
              } else {
                statement.bindString(97, _tmpSunday_1.getNonStopLabel());
              }
            } else {
              statement.bindNull(92);
              statement.bindNull(93);
              statement.bindNull(94);
              statement.bindNull(95);
              statement.bindNull(96);
              statement.bindNull(97);
            }
          } else {
            // With no type 2 hours, positions 56 to 97 are all bound NULL, which getStores later
            // reads back as a null hoursCustomerType2.
            statement.bindNull(56);
            statement.bindNull(57);
            statement.bindNull(58);
            statement.bindNull(59);
            statement.bindNull(60);
            statement.bindNull(61);
            statement.bindNull(62);
            statement.bindNull(63);
            statement.bindNull(64);
            statement.bindNull(65);
            statement.bindNull(66);
            statement.bindNull(67);
            statement.bindNull(68);
            statement.bindNull(69);
            statement.bindNull(70);
            statement.bindNull(71);
            statement.bindNull(72);
            statement.bindNull(73);
            statement.bindNull(74);
            statement.bindNull(75);
            statement.bindNull(76);
            statement.bindNull(77);
            statement.bindNull(78);
            statement.bindNull(79);
            statement.bindNull(80);
            statement.bindNull(81);
            statement.bindNull(82);
            statement.bindNull(83);
            statement.bindNull(84);
            statement.bindNull(85);
            statement.bindNull(86);
            statement.bindNull(87);
            statement.bindNull(88);
            statement.bindNull(89);
            statement.bindNull(90);
            statement.bindNull(91);
            statement.bindNull(92);
            statement.bindNull(93);
            statement.bindNull(94);
            statement.bindNull(95);
            statement.bindNull(96);
            statement.bindNull(97);
          }
          // Customer type 3 occupies the last 42 positions, 98 to 139.
          final RoomStoreOpeningHoursDaysEntity _tmpHoursCustomerType3 = _tmpOpeningHours.getHoursCustomerType3();
          if (_tmpHoursCustomerType3 != null) {
            // Monday of type 3 starts at 98 = 14 + 2 × 42.
            final RoomStoreOpeningHoursTimesEntity _tmpMonday_2 = _tmpHoursCustomerType3.getMonday();
            if (_tmpMonday_2 != null) {
              if (_tmpMonday_2.getFrom() == null) {
                statement.bindNull(98);
              } else {
                statement.bindString(98, _tmpMonday_2.getFrom());
              }
              if (_tmpMonday_2.getTo() == null) {
                statement.bindNull(99);
              } else {
                statement.bindString(99, _tmpMonday_2.getTo());
              }
              final Integer _tmp_28 = _tmpMonday_2.getClosed() == null ? null : (_tmpMonday_2.getClosed() ? 1 : 0);
              if (_tmp_28 == null) {
                statement.bindNull(100);
              } else {
                statement.bindLong(100, _tmp_28);
              }
              if (_tmpMonday_2.getClosedLabel() == null) {
                statement.bindNull(101);
              } else {
                statement.bindString(101, _tmpMonday_2.getClosedLabel());
              }
              final Integer _tmp_29 = _tmpMonday_2.getNonStop() == null ? null : (_tmpMonday_2.getNonStop() ? 1 : 0);
              if (_tmp_29 == null) {
                statement.bindNull(102);
              } else {
                statement.bindLong(102, _tmp_29);
              }
              if (_tmpMonday_2.getNonStopLabel() == null) {
                statement.bindNull(103);
              } else {
                statement.bindString(103, _tmpMonday_2.getNonStopLabel());
              }
            } else {
              statement.bindNull(98);
              statement.bindNull(99);
              statement.bindNull(100);
              statement.bindNull(101);
              statement.bindNull(102);
              statement.bindNull(103);
            }
            // Tuesday of type 3: positions 104 to 109.
            final RoomStoreOpeningHoursTimesEntity _tmpTuesday_2 = _tmpHoursCustomerType3.getTuesday();
            if (_tmpTuesday_2 != null) {
              if (_tmpTuesday_2.getFrom() == null) {
                statement.bindNull(104);
              } else {
                statement.bindString(104, _tmpTuesday_2.getFrom());
              }
              if (_tmpTuesday_2.getTo() == null) {
                statement.bindNull(105);
              } else {
                statement.bindString(105, _tmpTuesday_2.getTo());
              }
              final Integer _tmp_30 = _tmpTuesday_2.getClosed() == null ? null : (_tmpTuesday_2.getClosed() ? 1 : 0);
              if (_tmp_30 == null) {
                statement.bindNull(106);
              } else {
                statement.bindLong(106, _tmp_30);
              }
              if (_tmpTuesday_2.getClosedLabel() == null) {
                statement.bindNull(107);
              } else {
                statement.bindString(107, _tmpTuesday_2.getClosedLabel());
              }
              final Integer _tmp_31 = _tmpTuesday_2.getNonStop() == null ? null : (_tmpTuesday_2.getNonStop() ? 1 : 0);
              if (_tmp_31 == null) {
                statement.bindNull(108);
              } else {
                statement.bindLong(108, _tmp_31);
              }
              if (_tmpTuesday_2.getNonStopLabel() == null) {
                statement.bindNull(109);
              } else {
                statement.bindString(109, _tmpTuesday_2.getNonStopLabel());
              }
            } else {
              statement.bindNull(104);
              statement.bindNull(105);
              statement.bindNull(106);
              statement.bindNull(107);
              statement.bindNull(108);
              statement.bindNull(109);
            }
            // Wednesday of type 3: positions 110 to 115.
            final RoomStoreOpeningHoursTimesEntity _tmpWednesday_2 = _tmpHoursCustomerType3.getWednesday();
            if (_tmpWednesday_2 != null) {
              if (_tmpWednesday_2.getFrom() == null) {
                statement.bindNull(110);
              } else {
                statement.bindString(110, _tmpWednesday_2.getFrom());
              }
              if (_tmpWednesday_2.getTo() == null) {
                statement.bindNull(111);
              } else {
                statement.bindString(111, _tmpWednesday_2.getTo());
              }
              final Integer _tmp_32 = _tmpWednesday_2.getClosed() == null ? null : (_tmpWednesday_2.getClosed() ? 1 : 0);
              if (_tmp_32 == null) {
                statement.bindNull(112);
              } else {
                statement.bindLong(112, _tmp_32);
              }
              if (_tmpWednesday_2.getClosedLabel() == null) {
                statement.bindNull(113);
              } else {
                statement.bindString(113, _tmpWednesday_2.getClosedLabel());
              }
              final Integer _tmp_33 = _tmpWednesday_2.getNonStop() == null ? null : (_tmpWednesday_2.getNonStop() ? 1 : 0);
              if (_tmp_33 == null) {
                statement.bindNull(114);
              } else {
                statement.bindLong(114, _tmp_33);
              }
              if (_tmpWednesday_2.getNonStopLabel() == null) {
                statement.bindNull(115);
              } else {
                statement.bindString(115, _tmpWednesday_2.getNonStopLabel());
              }
            } else {
              statement.bindNull(110);
              statement.bindNull(111);
              statement.bindNull(112);
              statement.bindNull(113);
              statement.bindNull(114);
              statement.bindNull(115);
            }
            // Thursday of type 3: positions 116 to 121.
            final RoomStoreOpeningHoursTimesEntity _tmpThursday_2 = _tmpHoursCustomerType3.getThursday();
            if (_tmpThursday_2 != null) {
              if (_tmpThursday_2.getFrom() == null) {
                statement.bindNull(116);
              } else {
                statement.bindString(116, _tmpThursday_2.getFrom());
              }
              if (_tmpThursday_2.getTo() == null) {
                statement.bindNull(117);
              } else {
                statement.bindString(117, _tmpThursday_2.getTo());
              }
              final Integer _tmp_34 = _tmpThursday_2.getClosed() == null ? null : (_tmpThursday_2.getClosed() ? 1 : 0);
              if (_tmp_34 == null) {
                statement.bindNull(118);
              } else {
                statement.bindLong(118, _tmp_34);
              }
              if (_tmpThursday_2.getClosedLabel() == null) {
                statement.bindNull(119);
              } else {
                statement.bindString(119, _tmpThursday_2.getClosedLabel());
              }
              final Integer _tmp_35 = _tmpThursday_2.getNonStop() == null ? null : (_tmpThursday_2.getNonStop() ? 1 : 0);
              if (_tmp_35 == null) {
                statement.bindNull(120);
              } else {
                statement.bindLong(120, _tmp_35);
              }
              if (_tmpThursday_2.getNonStopLabel() == null) {
                statement.bindNull(121);
              } else {
                statement.bindString(121, _tmpThursday_2.getNonStopLabel());
              }
            } else {
              statement.bindNull(116);
              statement.bindNull(117);
              statement.bindNull(118);
              statement.bindNull(119);
              statement.bindNull(120);
              statement.bindNull(121);
            }
            // Friday of type 3: positions 122 to 127.
            final RoomStoreOpeningHoursTimesEntity _tmpFriday_2 = _tmpHoursCustomerType3.getFriday();
            if (_tmpFriday_2 != null) {
              if (_tmpFriday_2.getFrom() == null) {
                statement.bindNull(122);
              } else {
                statement.bindString(122, _tmpFriday_2.getFrom());
              }
              if (_tmpFriday_2.getTo() == null) {
                statement.bindNull(123);
              } else {
                statement.bindString(123, _tmpFriday_2.getTo());
              }
              final Integer _tmp_36 = _tmpFriday_2.getClosed() == null ? null : (_tmpFriday_2.getClosed() ? 1 : 0);
              if (_tmp_36 == null) {
                statement.bindNull(124);
              } else {
                statement.bindLong(124, _tmp_36);
              }
              if (_tmpFriday_2.getClosedLabel() == null) {
                statement.bindNull(125);
              } else {
                statement.bindString(125, _tmpFriday_2.getClosedLabel());
              }
              final Integer _tmp_37 = _tmpFriday_2.getNonStop() == null ? null : (_tmpFriday_2.getNonStop() ? 1 : 0);
              if (_tmp_37 == null) {
                statement.bindNull(126);
              } else {
                statement.bindLong(126, _tmp_37);
              }
              if (_tmpFriday_2.getNonStopLabel() == null) {
                statement.bindNull(127);
              } else {
                statement.bindString(127, _tmpFriday_2.getNonStopLabel());
              }
            } else {
              statement.bindNull(122);
              statement.bindNull(123);
              statement.bindNull(124);
              statement.bindNull(125);
              statement.bindNull(126);
              statement.bindNull(127);
            }
            // Saturday of type 3: positions 128 to 133.
            final RoomStoreOpeningHoursTimesEntity _tmpSaturday_2 = _tmpHoursCustomerType3.getSaturday();
            if (_tmpSaturday_2 != null) {
              if (_tmpSaturday_2.getFrom() == null) {
                statement.bindNull(128);
              } else {
                statement.bindString(128, _tmpSaturday_2.getFrom());
              }
              if (_tmpSaturday_2.getTo() == null) {
                statement.bindNull(129);
              } else {
                statement.bindString(129, _tmpSaturday_2.getTo());
              }
              final Integer _tmp_38 = _tmpSaturday_2.getClosed() == null ? null : (_tmpSaturday_2.getClosed() ? 1 : 0);
              if (_tmp_38 == null) {
                statement.bindNull(130);
              } else {
                statement.bindLong(130, _tmp_38);
              }
              if (_tmpSaturday_2.getClosedLabel() == null) {
                statement.bindNull(131);
              } else {
                statement.bindString(131, _tmpSaturday_2.getClosedLabel());
              }
              final Integer _tmp_39 = _tmpSaturday_2.getNonStop() == null ? null : (_tmpSaturday_2.getNonStop() ? 1 : 0);
              if (_tmp_39 == null) {
                statement.bindNull(132);
              } else {
                statement.bindLong(132, _tmp_39);
              }
              if (_tmpSaturday_2.getNonStopLabel() == null) {
                statement.bindNull(133);
              } else {
                statement.bindString(133, _tmpSaturday_2.getNonStopLabel());
              }
            } else {
              statement.bindNull(128);
              statement.bindNull(129);
              statement.bindNull(130);
              statement.bindNull(131);
              statement.bindNull(132);
              statement.bindNull(133);
            }
            // Sunday of type 3: positions 134 to 139, the final placeholder of the statement.
            final RoomStoreOpeningHoursTimesEntity _tmpSunday_2 = _tmpHoursCustomerType3.getSunday();
            if (_tmpSunday_2 != null) {
              if (_tmpSunday_2.getFrom() == null) {
                statement.bindNull(134);
              } else {
                statement.bindString(134, _tmpSunday_2.getFrom());
              }
              if (_tmpSunday_2.getTo() == null) {
                statement.bindNull(135);
              } else {
                statement.bindString(135, _tmpSunday_2.getTo());
              }
              final Integer _tmp_40 = _tmpSunday_2.getClosed() == null ? null : (_tmpSunday_2.getClosed() ? 1 : 0);
              if (_tmp_40 == null) {
                statement.bindNull(136);
              } else {
                statement.bindLong(136, _tmp_40);
              }
              if (_tmpSunday_2.getClosedLabel() == null) {
                statement.bindNull(137);
              } else {
                statement.bindString(137, _tmpSunday_2.getClosedLabel());
              }
              final Integer _tmp_41 = _tmpSunday_2.getNonStop() == null ? null : (_tmpSunday_2.getNonStop() ? 1 : 0);
              if (_tmp_41 == null) {
                statement.bindNull(138);
              } else {
                statement.bindLong(138, _tmp_41);
              }
              if (_tmpSunday_2.getNonStopLabel() == null) {
                statement.bindNull(139);
              } else {
                statement.bindString(139, _tmpSunday_2.getNonStopLabel());
              }
            } else {
              statement.bindNull(134);
              statement.bindNull(135);
              statement.bindNull(136);
              statement.bindNull(137);
              statement.bindNull(138);
              statement.bindNull(139);
            }
          } else {
            // With no type 3 hours, positions 98 to 139 are all bound NULL.
            statement.bindNull(98);
            statement.bindNull(99);
            statement.bindNull(100);
            statement.bindNull(101);
            statement.bindNull(102);
            statement.bindNull(103);
            statement.bindNull(104);
            statement.bindNull(105);
            statement.bindNull(106);
            statement.bindNull(107);
            statement.bindNull(108);
            statement.bindNull(109);
            statement.bindNull(110);
            statement.bindNull(111);
            statement.bindNull(112);
            statement.bindNull(113);
            statement.bindNull(114);
            statement.bindNull(115);
            statement.bindNull(116);
            statement.bindNull(117);
            statement.bindNull(118);
            statement.bindNull(119);
            statement.bindNull(120);
            statement.bindNull(121);
            statement.bindNull(122);
            statement.bindNull(123);
            statement.bindNull(124);
            statement.bindNull(125);
            statement.bindNull(126);
            statement.bindNull(127);
            statement.bindNull(128);
            statement.bindNull(129);
            statement.bindNull(130);
            statement.bindNull(131);
            statement.bindNull(132);
            statement.bindNull(133);
            statement.bindNull(134);
            statement.bindNull(135);
            statement.bindNull(136);
            statement.bindNull(137);
            statement.bindNull(138);
            statement.bindNull(139);
          }
        } else {
          // Without openingHours, description and all 126 hour positions, 13 to 139, are bound
          // NULL; getStores then yields openingHours = null because every one of those columns is
          // NULL.
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
          statement.bindNull(35);
          statement.bindNull(36);
          statement.bindNull(37);
          statement.bindNull(38);
          statement.bindNull(39);
          statement.bindNull(40);
          statement.bindNull(41);
          statement.bindNull(42);
          statement.bindNull(43);
          statement.bindNull(44);
          statement.bindNull(45);
          statement.bindNull(46);
          statement.bindNull(47);
          statement.bindNull(48);
          statement.bindNull(49);
          statement.bindNull(50);
          statement.bindNull(51);
          statement.bindNull(52);
          statement.bindNull(53);
          statement.bindNull(54);
          statement.bindNull(55);
          statement.bindNull(56);
          statement.bindNull(57);
          statement.bindNull(58);
          statement.bindNull(59);
          statement.bindNull(60);
          statement.bindNull(61);
          statement.bindNull(62);
          statement.bindNull(63);
          statement.bindNull(64);
          statement.bindNull(65);
          statement.bindNull(66);
          statement.bindNull(67);
          statement.bindNull(68);
          statement.bindNull(69);
          statement.bindNull(70);
          statement.bindNull(71);
          statement.bindNull(72);
          statement.bindNull(73);
          statement.bindNull(74);
          statement.bindNull(75);
          statement.bindNull(76);
          statement.bindNull(77);
          statement.bindNull(78);
          statement.bindNull(79);
          statement.bindNull(80);
          statement.bindNull(81);
          statement.bindNull(82);
          statement.bindNull(83);
          statement.bindNull(84);
          statement.bindNull(85);
          statement.bindNull(86);
          statement.bindNull(87);
          statement.bindNull(88);
          statement.bindNull(89);
          statement.bindNull(90);
          statement.bindNull(91);
          statement.bindNull(92);
          statement.bindNull(93);
          statement.bindNull(94);
          statement.bindNull(95);
          statement.bindNull(96);
          statement.bindNull(97);
          statement.bindNull(98);
          statement.bindNull(99);
          statement.bindNull(100);
          statement.bindNull(101);
          statement.bindNull(102);
          statement.bindNull(103);
          statement.bindNull(104);
          statement.bindNull(105);
          statement.bindNull(106);
          statement.bindNull(107);
          statement.bindNull(108);
          statement.bindNull(109);
          statement.bindNull(110);
          statement.bindNull(111);
          statement.bindNull(112);
          statement.bindNull(113);
          statement.bindNull(114);
          statement.bindNull(115);
          statement.bindNull(116);
          statement.bindNull(117);
          statement.bindNull(118);
          statement.bindNull(119);
          statement.bindNull(120);
          statement.bindNull(121);
          statement.bindNull(122);
          statement.bindNull(123);
          statement.bindNull(124);
          statement.bindNull(125);
          statement.bindNull(126);
          statement.bindNull(127);
          statement.bindNull(128);
          statement.bindNull(129);
          statement.bindNull(130);
          statement.bindNull(131);
          statement.bindNull(132);
          statement.bindNull(133);
          statement.bindNull(134);
          statement.bindNull(135);
          statement.bindNull(136);
          statement.bindNull(137);
          statement.bindNull(138);
          statement.bindNull(139);
        }
      }
    };
    // Department rows bind id and storeId as non-null keys, then the three nullable text fields.
    this.__insertionAdapterOfRoomStoreDepartmentEntity = new EntityInsertionAdapter<RoomStoreDepartmentEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE on the primary key (id, storeId): writing position 0 of store 7 again
        // overwrites the earlier position-0 row of store 7 instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `store_department` (`id`,`storeId`,`email`,`name`,`phone`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomStoreDepartmentEntity entity) {
        // id and storeId are non-null Ints forming the composite key, so both are bound without a
        // null check.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getStoreId());
        if (entity.getEmail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEmail());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPhone());
        }
      }
    };
    // Management rows: the two key columns at positions 1 and 2, then four nullable text columns
    // at 3 to 6.
    this.__insertionAdapterOfRoomStoreManagementEntity = new EntityInsertionAdapter<RoomStoreManagementEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A management entry with the same (id, storeId) as a stored one replaces that row.
        return "INSERT OR REPLACE INTO `store_management` (`id`,`storeId`,`managerName`,`noteFromManagement`,`contactInformation`,`managerImage`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomStoreManagementEntity entity) {
        // The key pair is bound first, matching the first two names in the column list of the
        // query.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getStoreId());
        if (entity.getManagerName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getManagerName());
        }
        if (entity.getNoteFromManagement() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getNoteFromManagement());
        }
        if (entity.getContactInformation() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getContactInformation());
        }
        if (entity.getManagerImage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getManagerImage());
        }
      }
    };
    // Fuel price rows: price and measure are stored as text, so each value is written as the
    // string it arrives as, with no numeric conversion.
    this.__insertionAdapterOfRoomStoreFuelPriceEntity = new EntityInsertionAdapter<RoomStoreFuelPriceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same replace-on-duplicate-key behaviour as the other child tables, on (id, storeId).
        return "INSERT OR REPLACE INTO `store_fuelprice` (`id`,`storeId`,`measure`,`name`,`price`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomStoreFuelPriceEntity entity) {
        // Positions 1 and 2 are the key; positions 3 to 5 follow the column order measure, name,
        // price.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getStoreId());
        if (entity.getMeasure() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMeasure());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getPrice() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPrice());
        }
      }
    };
    // DELETE without a WHERE clause: every metadata row is removed, so getStoreMetaData returns
    // null until the next insert.
    this.__preparedStmtOfDeleteStoresMetaData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM store_metadata";
        return _query;
      }
    };
    // Removes every store row; the child tables declare ON DELETE CASCADE on storeId, so their
    // rows are removed with their store when foreign keys are enforced.
    this.__preparedStmtOfDeleteStores = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM store";
        return _query;
      }
    };
  }

  // Writes everything inside one transaction in a fixed order: metadata, stores, then departments,
  // management and fuel prices. If any insert throws, setTransactionSuccessful is skipped and
  // endTransaction rolls back every row written by this call.
  @Override
  public Object insertStores(final RoomStoreMetaDataEntity metaData,
      final List<? extends RoomStoreEntity> stores,
      final List<RoomStoreDepartmentEntity> departments,
      final List<RoomStoreManagementEntity> management,
      final List<RoomStoreFuelPriceEntity> fuelPrices, final Continuation<? super Unit> arg5) {
    // true tells CoroutinesRoom to run the block as a transaction-bound operation; the caller
    // suspends until it finishes and then receives Unit or the thrown exception.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Begin and end bracket all five inserts, so they commit together or not at all.
        __db.beginTransaction();
        try {
          // Inserts one metadata row; with id 0 it adds a new row instead of replacing an old one.
          __insertionAdapterOfRoomStoreMetaDataEntity.insert(metaData);
          // Stores are inserted before any child list, so each child's storeId already has a
          // parent row when foreign key constraints are checked.
          __insertionAdapterOfRoomStoreEntity.insert(stores);
          // The adapter binds and executes once per element; an empty list inserts nothing and is
          // not an error.
          __insertionAdapterOfRoomStoreDepartmentEntity.insert(departments);
          __insertionAdapterOfRoomStoreManagementEntity.insert(management);
          __insertionAdapterOfRoomStoreFuelPriceEntity.insert(fuelPrices);
          // Marks success only after all five inserts have run; without it endTransaction would
          // roll everything back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on exceptions alike; it commits when marked successful and rolls
          // back otherwise.
          __db.endTransaction();
        }
      }
    }, arg5);
  }

  // Clears the metadata table in its own transaction; store rows are not touched.
  @Override
  public Object deleteStoresMetaData(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Borrows the shared compiled statement; the outer finally returns it even if the delete
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStoresMetaData.acquire();
        try {
          // The transaction sits inside the acquire/release pair, so the statement is released
          // only after the transaction has ended.
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of removed rows, which is not used here.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Hands the statement back so the next call can reuse it instead of compiling again.
          __preparedStmtOfDeleteStoresMetaData.release(_stmt);
        }
      }
    }, arg0);
  }

  // Deletes all stores in a transaction; metadata rows stay until deleteStoresMetaData is called.
  @Override
  public Object deleteStores(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStores.acquire();
        try {
          __db.beginTransaction();
          try {
            // One statement removes every store; any cascading child deletes happen within this
            // same transaction.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Released in finally, so a failed delete does not leave the shared statement borrowed.
          __preparedStmtOfDeleteStores.release(_stmt);
        }
      }
    }, arg0);
  }

  // Loads every store as a RoomStore with opening hours and three child lists. The store table is
  // read twice through one cursor: once to collect ids, then, after the child queries, to build
  // the objects. Everything runs in one transaction so stores and children come from the same
  // database state.
  @Override
  public Object getStores(final Continuation<? super List<RoomStore>> arg0) {
    final String _sql = "SELECT * FROM store";
    // The query takes no bind arguments; the pooled query object is returned to the pool in the
    // inner finally after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is handed to CoroutinesRoom.execute, which ties it to cancellation of the calling
    // coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // true because the work issues four queries, the stores and three relations, which must see
    // the same data.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<RoomStore>>() {
      @Override
      @NonNull
      public List<RoomStore> call() throws Exception {
        // Opened before the store query so the relation queries below run in the same transaction.
        __db.beginTransaction();
        try {
          // Runs SELECT * FROM store; the column indexes below are resolved against this cursor by
          // name.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Indexes are looked up by column name once per call; getColumnIndexOrThrow fails
            // immediately if a column is missing from the table.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfStoreRssName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeRssName");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfContactUsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "contactUsLink");
            final int _cursorIndexOfStorePlanLink = CursorUtil.getColumnIndexOrThrow(_cursor, "storePlanLink");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            // description follows url and belongs to the embedded opening hours, not to any day.
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            // Suffixes on these index names count days across all types: no suffix is type 1
            // Monday, _1 to _6 are type 1 Tuesday to Sunday, _7 to _13 type 2 and _14 to _20 type
            // 3. For example, _9 is type 2 Wednesday.
            final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_monday_from");
            final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_monday_to");
            final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_monday_closed");
            final int _cursorIndexOfClosedLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_monday_closedLabel");
            final int _cursorIndexOfNonStop = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_monday_nonStop");
            final int _cursorIndexOfNonStopLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_monday_nonStopLabel");
            final int _cursorIndexOfFrom_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_tuesday_from");
            final int _cursorIndexOfTo_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_tuesday_to");
            final int _cursorIndexOfClosed_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_tuesday_closed");
            final int _cursorIndexOfClosedLabel_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_tuesday_closedLabel");
            final int _cursorIndexOfNonStop_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_tuesday_nonStop");
            final int _cursorIndexOfNonStopLabel_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_tuesday_nonStopLabel");
            final int _cursorIndexOfFrom_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_wednesday_from");
            final int _cursorIndexOfTo_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_wednesday_to");
            final int _cursorIndexOfClosed_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_wednesday_closed");
            final int _cursorIndexOfClosedLabel_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_wednesday_closedLabel");
            final int _cursorIndexOfNonStop_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_wednesday_nonStop");
            final int _cursorIndexOfNonStopLabel_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_wednesday_nonStopLabel");
            final int _cursorIndexOfFrom_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_thursday_from");
            final int _cursorIndexOfTo_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_thursday_to");
            final int _cursorIndexOfClosed_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_thursday_closed");
            final int _cursorIndexOfClosedLabel_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_thursday_closedLabel");
            final int _cursorIndexOfNonStop_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_thursday_nonStop");
            final int _cursorIndexOfNonStopLabel_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_thursday_nonStopLabel");
            final int _cursorIndexOfFrom_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_friday_from");
            final int _cursorIndexOfTo_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_friday_to");
            final int _cursorIndexOfClosed_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_friday_closed");
            final int _cursorIndexOfClosedLabel_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_friday_closedLabel");
            final int _cursorIndexOfNonStop_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_friday_nonStop");
            final int _cursorIndexOfNonStopLabel_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_friday_nonStopLabel");
            final int _cursorIndexOfFrom_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_saturday_from");
            final int _cursorIndexOfTo_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_saturday_to");
            final int _cursorIndexOfClosed_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_saturday_closed");
            final int _cursorIndexOfClosedLabel_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_saturday_closedLabel");
            final int _cursorIndexOfNonStop_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_saturday_nonStop");
            final int _cursorIndexOfNonStopLabel_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_saturday_nonStopLabel");
            final int _cursorIndexOfFrom_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_sunday_from");
            final int _cursorIndexOfTo_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_sunday_to");
            final int _cursorIndexOfClosed_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_sunday_closed");
            final int _cursorIndexOfClosedLabel_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_sunday_closedLabel");
            final int _cursorIndexOfNonStop_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_sunday_nonStop");
            final int _cursorIndexOfNonStopLabel_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType1_sunday_nonStopLabel");
            // Indexes _7 to _13 read the type 2 week, the columns prefixed hoursCustomerType2_.
            final int _cursorIndexOfFrom_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_monday_from");
            final int _cursorIndexOfTo_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_monday_to");
            final int _cursorIndexOfClosed_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_monday_closed");
            final int _cursorIndexOfClosedLabel_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_monday_closedLabel");
            final int _cursorIndexOfNonStop_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_monday_nonStop");
            final int _cursorIndexOfNonStopLabel_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_monday_nonStopLabel");
            final int _cursorIndexOfFrom_8 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_tuesday_from");
            final int _cursorIndexOfTo_8 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_tuesday_to");
            final int _cursorIndexOfClosed_8 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_tuesday_closed");
            final int _cursorIndexOfClosedLabel_8 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_tuesday_closedLabel");
            final int _cursorIndexOfNonStop_8 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_tuesday_nonStop");
            final int _cursorIndexOfNonStopLabel_8 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_tuesday_nonStopLabel");
            final int _cursorIndexOfFrom_9 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_wednesday_from");
            final int _cursorIndexOfTo_9 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_wednesday_to");
            final int _cursorIndexOfClosed_9 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_wednesday_closed");
            final int _cursorIndexOfClosedLabel_9 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_wednesday_closedLabel");
            final int _cursorIndexOfNonStop_9 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_wednesday_nonStop");
            final int _cursorIndexOfNonStopLabel_9 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_wednesday_nonStopLabel");
            final int _cursorIndexOfFrom_10 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_thursday_from");
            final int _cursorIndexOfTo_10 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_thursday_to");
            final int _cursorIndexOfClosed_10 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_thursday_closed");
            final int _cursorIndexOfClosedLabel_10 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_thursday_closedLabel");
            final int _cursorIndexOfNonStop_10 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_thursday_nonStop");
            final int _cursorIndexOfNonStopLabel_10 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_thursday_nonStopLabel");
            final int _cursorIndexOfFrom_11 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_friday_from");
            final int _cursorIndexOfTo_11 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_friday_to");
            final int _cursorIndexOfClosed_11 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_friday_closed");
            final int _cursorIndexOfClosedLabel_11 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_friday_closedLabel");
            final int _cursorIndexOfNonStop_11 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_friday_nonStop");
            final int _cursorIndexOfNonStopLabel_11 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_friday_nonStopLabel");
            final int _cursorIndexOfFrom_12 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_saturday_from");
            final int _cursorIndexOfTo_12 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_saturday_to");
            final int _cursorIndexOfClosed_12 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_saturday_closed");
            final int _cursorIndexOfClosedLabel_12 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_saturday_closedLabel");
            final int _cursorIndexOfNonStop_12 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_saturday_nonStop");
            final int _cursorIndexOfNonStopLabel_12 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_saturday_nonStopLabel");
            final int _cursorIndexOfFrom_13 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_sunday_from");
            final int _cursorIndexOfTo_13 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_sunday_to");
            final int _cursorIndexOfClosed_13 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_sunday_closed");
            final int _cursorIndexOfClosedLabel_13 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_sunday_closedLabel");
            final int _cursorIndexOfNonStop_13 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_sunday_nonStop");
            final int _cursorIndexOfNonStopLabel_13 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType2_sunday_nonStopLabel");
            // Indexes _14 to _20 read the type 3 week; _20 is type 3 Sunday.
            final int _cursorIndexOfFrom_14 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_monday_from");
            final int _cursorIndexOfTo_14 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_monday_to");
            final int _cursorIndexOfClosed_14 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_monday_closed");
            final int _cursorIndexOfClosedLabel_14 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_monday_closedLabel");
            final int _cursorIndexOfNonStop_14 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_monday_nonStop");
            final int _cursorIndexOfNonStopLabel_14 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_monday_nonStopLabel");
            final int _cursorIndexOfFrom_15 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_tuesday_from");
            final int _cursorIndexOfTo_15 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_tuesday_to");
            final int _cursorIndexOfClosed_15 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_tuesday_closed");
            final int _cursorIndexOfClosedLabel_15 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_tuesday_closedLabel");
            final int _cursorIndexOfNonStop_15 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_tuesday_nonStop");
            final int _cursorIndexOfNonStopLabel_15 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_tuesday_nonStopLabel");
            final int _cursorIndexOfFrom_16 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_wednesday_from");
            final int _cursorIndexOfTo_16 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_wednesday_to");
            final int _cursorIndexOfClosed_16 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_wednesday_closed");
            final int _cursorIndexOfClosedLabel_16 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_wednesday_closedLabel");
            final int _cursorIndexOfNonStop_16 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_wednesday_nonStop");
            final int _cursorIndexOfNonStopLabel_16 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_wednesday_nonStopLabel");
            final int _cursorIndexOfFrom_17 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_thursday_from");
            final int _cursorIndexOfTo_17 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_thursday_to");
            final int _cursorIndexOfClosed_17 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_thursday_closed");
            final int _cursorIndexOfClosedLabel_17 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_thursday_closedLabel");
            final int _cursorIndexOfNonStop_17 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_thursday_nonStop");
            final int _cursorIndexOfNonStopLabel_17 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_thursday_nonStopLabel");
            final int _cursorIndexOfFrom_18 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_friday_from");
            final int _cursorIndexOfTo_18 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_friday_to");
            final int _cursorIndexOfClosed_18 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_friday_closed");
            final int _cursorIndexOfClosedLabel_18 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_friday_closedLabel");
            final int _cursorIndexOfNonStop_18 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_friday_nonStop");
            final int _cursorIndexOfNonStopLabel_18 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_friday_nonStopLabel");
            final int _cursorIndexOfFrom_19 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_saturday_from");
            final int _cursorIndexOfTo_19 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_saturday_to");
            final int _cursorIndexOfClosed_19 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_saturday_closed");
            final int _cursorIndexOfClosedLabel_19 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_saturday_closedLabel");
            final int _cursorIndexOfNonStop_19 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_saturday_nonStop");
            final int _cursorIndexOfNonStopLabel_19 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_saturday_nonStopLabel");
            final int _cursorIndexOfFrom_20 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_sunday_from");
            final int _cursorIndexOfTo_20 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_sunday_to");
            final int _cursorIndexOfClosed_20 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_sunday_closed");
            final int _cursorIndexOfClosedLabel_20 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_sunday_closedLabel");
            final int _cursorIndexOfNonStop_20 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_sunday_nonStop");
            final int _cursorIndexOfNonStopLabel_20 = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursCustomerType3_sunday_nonStopLabel");
            // One map per relation, keyed by store id. The first pass gives each store an empty
            // list, so a store without child rows still receives an empty list rather than null.
            final LongSparseArray<ArrayList<RoomStoreDepartmentEntity>> _collectionDepartments = new LongSparseArray<ArrayList<RoomStoreDepartmentEntity>>();
            final LongSparseArray<ArrayList<RoomStoreManagementEntity>> _collectionManagement = new LongSparseArray<ArrayList<RoomStoreManagementEntity>>();
            final LongSparseArray<ArrayList<RoomStoreFuelPriceEntity>> _collectionFuelPrices = new LongSparseArray<ArrayList<RoomStoreFuelPriceEntity>>();
            // The first pass only reads ids into the three maps; no store object is built yet.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              // containsKey keeps an existing list if an id appears again; since id is the primary
              // key, each store appears once.
              if (!_collectionDepartments.containsKey(_tmpKey)) {
                _collectionDepartments.put(_tmpKey, new ArrayList<RoomStoreDepartmentEntity>());
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionManagement.containsKey(_tmpKey_1)) {
                _collectionManagement.put(_tmpKey_1, new ArrayList<RoomStoreManagementEntity>());
              }
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionFuelPrices.containsKey(_tmpKey_2)) {
                _collectionFuelPrices.put(_tmpKey_2, new ArrayList<RoomStoreFuelPriceEntity>());
              }
            }
            // Rewinds to before the first row so the second loop's moveToNext starts again at row
            // 0.
            _cursor.moveToPosition(-1);
            // Queries departments for all collected ids and appends them to the lists in the map;
            // this must run before the second pass, which only looks the lists up.
            __fetchRelationshipstoreDepartmentAscomPelratroAppCompanionDatabaseModelStoresRoomStoreDepartmentEntity(_collectionDepartments);
            // Same batched lookup for management entries, filling _collectionManagement.
            __fetchRelationshipstoreManagementAscomPelratroAppCompanionDatabaseModelStoresRoomStoreManagementEntity(_collectionManagement);
            // Same batched lookup for fuel prices, filling _collectionFuelPrices.
            __fetchRelationshipstoreFuelpriceAscomPelratroAppCompanionDatabaseModelStoresRoomStoreFuelPriceEntity(_collectionFuelPrices);
            // The capacity is the number of store rows, the exact size of the finished list.
            final List<RoomStore> _result = new ArrayList<RoomStore>(_cursor.getCount());
            // Second pass: one RoomStore per row, in cursor order; SELECT * without ORDER BY does
            // not fix that order.
            while (_cursor.moveToNext()) {
              final RoomStore _item;
              final int _tmpId;
              // The id is read here as Int for the object and below as long for the map keys; both
              // come from the same column.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpName;
              // Each text column maps NULL to null and anything else to the stored string; the
              // same pattern repeats for every string below.
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpCity;
              if (_cursor.isNull(_cursorIndexOfCity)) {
                _tmpCity = null;
              } else {
                _tmpCity = _cursor.getString(_cursorIndexOfCity);
              }
              final String _tmpStoreRssName;
              if (_cursor.isNull(_cursorIndexOfStoreRssName)) {
                _tmpStoreRssName = null;
              } else {
                _tmpStoreRssName = _cursor.getString(_cursorIndexOfStoreRssName);
              }
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
              }
              // REAL columns map NULL to null instead of 0.0, mirroring the write side.
              final Double _tmpLatitude;
              if (_cursor.isNull(_cursorIndexOfLatitude)) {
                _tmpLatitude = null;
              } else {
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              }
              final Double _tmpLongitude;
              if (_cursor.isNull(_cursorIndexOfLongitude)) {
                _tmpLongitude = null;
              } else {
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              }
              final String _tmpPhone;
              if (_cursor.isNull(_cursorIndexOfPhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
              }
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              }
              final String _tmpContactUsLink;
              if (_cursor.isNull(_cursorIndexOfContactUsLink)) {
                _tmpContactUsLink = null;
              } else {
                _tmpContactUsLink = _cursor.getString(_cursorIndexOfContactUsLink);
              }
              final String _tmpStorePlanLink;
              if (_cursor.isNull(_cursorIndexOfStorePlanLink)) {
                _tmpStorePlanLink = null;
              } else {
                _tmpStorePlanLink = _cursor.getString(_cursorIndexOfStorePlanLink);
              }
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              // Opening hours are rebuilt from the top down: the whole object, then each customer
              // type, then each day, each level created only when at least one of its columns is
              // non-null.
              final RoomStoreOpeningHoursEntity _tmpOpeningHours;
              // All 127 opening-hours columns, description plus 3 × 42, are tested; only if every
              // one is NULL does openingHours become null. A store written with a null description
              // and null customer types therefore reads back with openingHours = null, not an
              // empty object.
              if (!(_cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfFrom) && _cursor.isNull(_cursorIndexOfTo) && _cursor.isNull(_cursorIndexOfClosed) && _cursor.isNull(_cursorIndexOfClosedLabel) && _cursor.isNull(_cursorIndexOfNonStop) && _cursor.isNull(_cursorIndexOfNonStopLabel) && _cursor.isNull(_cursorIndexOfFrom_1) && _cursor.isNull(_cursorIndexOfTo_1) && _cursor.isNull(_cursorIndexOfClosed_1) && _cursor.isNull(_cursorIndexOfClosedLabel_1) && _cursor.isNull(_cursorIndexOfNonStop_1) && _cursor.isNull(_cursorIndexOfNonStopLabel_1) && _cursor.isNull(_cursorIndexOfFrom_2) && _cursor.isNull(_cursorIndexOfTo_2) && _cursor.isNull(_cursorIndexOfClosed_2) && _cursor.isNull(_cursorIndexOfClosedLabel_2) && _cursor.isNull(_cursorIndexOfNonStop_2) && _cursor.isNull(_cursorIndexOfNonStopLabel_2) && _cursor.isNull(_cursorIndexOfFrom_3) && _cursor.isNull(_cursorIndexOfTo_3) && _cursor.isNull(_cursorIndexOfClosed_3) && _cursor.isNull(_cursorIndexOfClosedLabel_3) && _cursor.isNull(_cursorIndexOfNonStop_3) && _cursor.isNull(_cursorIndexOfNonStopLabel_3) && _cursor.isNull(_cursorIndexOfFrom_4) && _cursor.isNull(_cursorIndexOfTo_4) && _cursor.isNull(_cursorIndexOfClosed_4) && _cursor.isNull(_cursorIndexOfClosedLabel_4) && _cursor.isNull(_cursorIndexOfNonStop_4) && _cursor.isNull(_cursorIndexOfNonStopLabel_4) && _cursor.isNull(_cursorIndexOfFrom_5) && _cursor.isNull(_cursorIndexOfTo_5) && _cursor.isNull(_cursorIndexOfClosed_5) && _cursor.isNull(_cursorIndexOfClosedLabel_5) && _cursor.isNull(_cursorIndexOfNonStop_5) && _cursor.isNull(_cursorIndexOfNonStopLabel_5) && _cursor.isNull(_cursorIndexOfFrom_6) && _cursor.isNull(_cursorIndexOfTo_6) && _cursor.isNull(_cursorIndexOfClosed_6) && _cursor.isNull(_cursorIndexOfClosedLabel_6) && _cursor.isNull(_cursorIndexOfNonStop_6) && _cursor.isNull(_cursorIndexOfNonStopLabel_6) && _cursor.isNull(_cursorIndexOfFrom_7) && _cursor.isNull(_cursorIndexOfTo_7) && _cursor.isNull(_cursorIndexOfClosed_7) && _cursor.isNull(_cursorIndexOfClosedLabel_7) && _cursor.isNull(_cursorIndexOfNonStop_7) && _cursor.isNull(_cursorIndexOfNonStopLabel_7) && _cursor.isNull(_cursorIndexOfFrom_8) && _cursor.isNull(_cursorIndexOfTo_8) && _cursor.isNull(_cursorIndexOfClosed_8) && _cursor.isNull(_cursorIndexOfClosedLabel_8) && _cursor.isNull(_cursorIndexOfNonStop_8) && _cursor.isNull(_cursorIndexOfNonStopLabel_8) && _cursor.isNull(_cursorIndexOfFrom_9) && _cursor.isNull(_cursorIndexOfTo_9) && _cursor.isNull(_cursorIndexOfClosed_9) && _cursor.isNull(_cursorIndexOfClosedLabel_9) && _cursor.isNull(_cursorIndexOfNonStop_9) && _cursor.isNull(_cursorIndexOfNonStopLabel_9) && _cursor.isNull(_cursorIndexOfFrom_10) && _cursor.isNull(_cursorIndexOfTo_10) && _cursor.isNull(_cursorIndexOfClosed_10) && _cursor.isNull(_cursorIndexOfClosedLabel_10) && _cursor.isNull(_cursorIndexOfNonStop_10) && _cursor.isNull(_cursorIndexOfNonStopLabel_10) && _cursor.isNull(_cursorIndexOfFrom_11) && _cursor.isNull(_cursorIndexOfTo_11) && _cursor.isNull(_cursorIndexOfClosed_11) && _cursor.isNull(_cursorIndexOfClosedLabel_11) && _cursor.isNull(_cursorIndexOfNonStop_11) && _cursor.isNull(_cursorIndexOfNonStopLabel_11) && _cursor.isNull(_cursorIndexOfFrom_12) && _cursor.isNull(_cursorIndexOfTo_12) && _cursor.isNull(_cursorIndexOfClosed_12) && _cursor.isNull(_cursorIndexOfClosedLabel_12) && _cursor.isNull(_cursorIndexOfNonStop_12) && _cursor.isNull(_cursorIndexOfNonStopLabel_12) && _cursor.isNull(_cursorIndexOfFrom_13) && _cursor.isNull(_cursorIndexOfTo_13) && _cursor.isNull(_cursorIndexOfClosed_13) && _cursor.isNull(_cursorIndexOfClosedLabel_13) && _cursor.isNull(_cursorIndexOfNonStop_13) && _cursor.isNull(_cursorIndexOfNonStopLabel_13) && _cursor.isNull(_cursorIndexOfFrom_14) && _cursor.isNull(_cursorIndexOfTo_14) && _cursor.isNull(_cursorIndexOfClosed_14) && _cursor.isNull(_cursorIndexOfClosedLabel_14) && _cursor.isNull(_cursorIndexOfNonStop_14) && _cursor.isNull(_cursorIndexOfNonStopLabel_14) && _cursor.isNull(_cursorIndexOfFrom_15) && _cursor.isNull(_cursorIndexOfTo_15) && _cursor.isNull(_cursorIndexOfClosed_15) && _cursor.isNull(_cursorIndexOfClosedLabel_15) && _cursor.isNull(_cursorIndexOfNonStop_15) && _cursor.isNull(_cursorIndexOfNonStopLabel_15) && _cursor.isNull(_cursorIndexOfFrom_16) && _cursor.isNull(_cursorIndexOfTo_16) && _cursor.isNull(_cursorIndexOfClosed_16) && _cursor.isNull(_cursorIndexOfClosedLabel_16) && _cursor.isNull(_cursorIndexOfNonStop_16) && _cursor.isNull(_cursorIndexOfNonStopLabel_16) && _cursor.isNull(_cursorIndexOfFrom_17) && _cursor.isNull(_cursorIndexOfTo_17) && _cursor.isNull(_cursorIndexOfClosed_17) && _cursor.isNull(_cursorIndexOfClosedLabel_17) && _cursor.isNull(_cursorIndexOfNonStop_17) && _cursor.isNull(_cursorIndexOfNonStopLabel_17) && _cursor.isNull(_cursorIndexOfFrom_18) && _cursor.isNull(_cursorIndexOfTo_18) && _cursor.isNull(_cursorIndexOfClosed_18) && _cursor.isNull(_cursorIndexOfClosedLabel_18) && _cursor.isNull(_cursorIndexOfNonStop_18) && _cursor.isNull(_cursorIndexOfNonStopLabel_18) && _cursor.isNull(_cursorIndexOfFrom_19) && _cursor.isNull(_cursorIndexOfTo_19) && _cursor.isNull(_cursorIndexOfClosed_19) && _cursor.isNull(_cursorIndexOfClosedLabel_19) && _cursor.isNull(_cursorIndexOfNonStop_19) && _cursor.isNull(_cursorIndexOfNonStopLabel_19) && _cursor.isNull(_cursorIndexOfFrom_20) && _cursor.isNull(_cursorIndexOfTo_20) && _cursor.isNull(_cursorIndexOfClosed_20) && _cursor.isNull(_cursorIndexOfClosedLabel_20) && _cursor.isNull(_cursorIndexOfNonStop_20) && _cursor.isNull(_cursorIndexOfNonStopLabel_20))) {
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                  _tmpDescription = null;
                } else {
                  _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final RoomStoreOpeningHoursDaysEntity _tmpHoursCustomerType1;
                // Type 1 exists only if one of its 42 columns is non-null; a type whose seven days
                // were all null reads back as null.
                if (!(_cursor.isNull(_cursorIndexOfFrom) && _cursor.isNull(_cursorIndexOfTo) && _cursor.isNull(_cursorIndexOfClosed) && _cursor.isNull(_cursorIndexOfClosedLabel) && _cursor.isNull(_cursorIndexOfNonStop) && _cursor.isNull(_cursorIndexOfNonStopLabel) && _cursor.isNull(_cursorIndexOfFrom_1) && _cursor.isNull(_cursorIndexOfTo_1) && _cursor.isNull(_cursorIndexOfClosed_1) && _cursor.isNull(_cursorIndexOfClosedLabel_1) && _cursor.isNull(_cursorIndexOfNonStop_1) && _cursor.isNull(_cursorIndexOfNonStopLabel_1) && _cursor.isNull(_cursorIndexOfFrom_2) && _cursor.isNull(_cursorIndexOfTo_2) && _cursor.isNull(_cursorIndexOfClosed_2) && _cursor.isNull(_cursorIndexOfClosedLabel_2) && _cursor.isNull(_cursorIndexOfNonStop_2) && _cursor.isNull(_cursorIndexOfNonStopLabel_2) && _cursor.isNull(_cursorIndexOfFrom_3) && _cursor.isNull(_cursorIndexOfTo_3) && _cursor.isNull(_cursorIndexOfClosed_3) && _cursor.isNull(_cursorIndexOfClosedLabel_3) && _cursor.isNull(_cursorIndexOfNonStop_3) && _cursor.isNull(_cursorIndexOfNonStopLabel_3) && _cursor.isNull(_cursorIndexOfFrom_4) && _cursor.isNull(_cursorIndexOfTo_4) && _cursor.isNull(_cursorIndexOfClosed_4) && _cursor.isNull(_cursorIndexOfClosedLabel_4) && _cursor.isNull(_cursorIndexOfNonStop_4) && _cursor.isNull(_cursorIndexOfNonStopLabel_4) && _cursor.isNull(_cursorIndexOfFrom_5) && _cursor.isNull(_cursorIndexOfTo_5) && _cursor.isNull(_cursorIndexOfClosed_5) && _cursor.isNull(_cursorIndexOfClosedLabel_5) && _cursor.isNull(_cursorIndexOfNonStop_5) && _cursor.isNull(_cursorIndexOfNonStopLabel_5) && _cursor.isNull(_cursorIndexOfFrom_6) && _cursor.isNull(_cursorIndexOfTo_6) && _cursor.isNull(_cursorIndexOfClosed_6) && _cursor.isNull(_cursorIndexOfClosedLabel_6) && _cursor.isNull(_cursorIndexOfNonStop_6) && _cursor.isNull(_cursorIndexOfNonStopLabel_6))) {
                  final RoomStoreOpeningHoursTimesEntity _tmpMonday;
                  // Monday exists only if one of its six columns is non-null; closed stored as 0
                  // is enough on its own, because 0 is not NULL.
                  if (!(_cursor.isNull(_cursorIndexOfFrom) && _cursor.isNull(_cursorIndexOfTo) && _cursor.isNull(_cursorIndexOfClosed) && _cursor.isNull(_cursorIndexOfClosedLabel) && _cursor.isNull(_cursorIndexOfNonStop) && _cursor.isNull(_cursorIndexOfNonStopLabel))) {
                    final String _tmpFrom;
                    if (_cursor.isNull(_cursorIndexOfFrom)) {
                      _tmpFrom = null;
                    } else {
                      _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
                    }
                    final String _tmpTo;
                    if (_cursor.isNull(_cursorIndexOfTo)) {
                      _tmpTo = null;
                    } else {
                      _tmpTo = _cursor.getString(_cursorIndexOfTo);
                    }
                    // closed goes through a nullable Integer so a NULL column gives null rather
                    // than false.
                    final Boolean _tmpClosed;
                    final Integer _tmp;
                    if (_cursor.isNull(_cursorIndexOfClosed)) {
                      _tmp = null;
                    } else {
                      _tmp = _cursor.getInt(_cursorIndexOfClosed);
                    }
                    // Any non-zero stored value reads as true and 0 reads as false; the write side
                    // in this class stores only 1 or 0.
                    _tmpClosed = _tmp == null ? null : _tmp != 0;
                    final String _tmpClosedLabel;
                    if (_cursor.isNull(_cursorIndexOfClosedLabel)) {
                      _tmpClosedLabel = null;
                    } else {
                      _tmpClosedLabel = _cursor.getString(_cursorIndexOfClosedLabel);
                    }
                    final Boolean _tmpNonStop;
                    final Integer _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfNonStop)) {
                      _tmp_1 = null;
                    } else {
                      _tmp_1 = _cursor.getInt(_cursorIndexOfNonStop);
                    }
                    _tmpNonStop = _tmp_1 == null ? null : _tmp_1 != 0;
                    final String _tmpNonStopLabel;
                    if (_cursor.isNull(_cursorIndexOfNonStopLabel)) {
                      _tmpNonStopLabel = null;
                    } else {
                      _tmpNonStopLabel = _cursor.getString(_cursorIndexOfNonStopLabel);
                    }
                    // Arguments follow the data class's declared order: from, to, closed,
                    // closedLabel, nonStop, nonStopLabel.
                    _tmpMonday = new RoomStoreOpeningHoursTimesEntity(_tmpFrom,_tmpTo,_tmpClosed,_tmpClosedLabel,_tmpNonStop,_tmpNonStopLabel);
                  } else {
                    // Six NULL columns give a null Monday rather than an object full of nulls.
                    _tmpMonday = null;
                  }
                  final RoomStoreOpeningHoursTimesEntity _tmpTuesday;
                  // Tuesday of type 1 uses the indexes with suffix _1; each remaining day repeats
                  // the six-column test and decoding with its own indexes.
                  if (!(_cursor.isNull(_cursorIndexOfFrom_1) && _cursor.isNull(_cursorIndexOfTo_1) && _cursor.isNull(_cursorIndexOfClosed_1) && _cursor.isNull(_cursorIndexOfClosedLabel_1) && _cursor.isNull(_cursorIndexOfNonStop_1) && _cursor.isNull(_cursorIndexOfNonStopLabel_1))) {
                    final String _tmpFrom_1;
                    if (_cursor.isNull(_cursorIndexOfFrom_1)) {
                      _tmpFrom_1 = null;
                    } else {
                      _tmpFrom_1 = _cursor.getString(_cursorIndexOfFrom_1);
                    }
                    final String _tmpTo_1;
                    if (_cursor.isNull(_cursorIndexOfTo_1)) {
                      _tmpTo_1 = null;
                    } else {
                      _tmpTo_1 = _cursor.getString(_cursorIndexOfTo_1);
                    }
                    final Boolean _tmpClosed_1;
                    final Integer _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfClosed_1)) {
                      _tmp_2 = null;
                    } else {
                      _tmp_2 = _cursor.getInt(_cursorIndexOfClosed_1);
                    }
                    _tmpClosed_1 = _tmp_2 == null ? null : _tmp_2 != 0;
                    final String _tmpClosedLabel_1;
                    if (_cursor.isNull(_cursorIndexOfClosedLabel_1)) {
                      _tmpClosedLabel_1 = null;
                    } else {
                      _tmpClosedLabel_1 = _cursor.getString(_cursorIndexOfClosedLabel_1);
                    }
                    final Boolean _tmpNonStop_1;
                    final Integer _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfNonStop_1)) {
                      _tmp_3 = null;
                    } else {
                      _tmp_3 = _cursor.getInt(_cursorIndexOfNonStop_1);
                    }
                    _tmpNonStop_1 = _tmp_3 == null ? null : _tmp_3 != 0;
                    final String _tmpNonStopLabel_1;
                    if (_cursor.isNull(_cursorIndexOfNonStopLabel_1)) {
                      _tmpNonStopLabel_1 = null;
                    } else {
                      _tmpNonStopLabel_1 = _cursor.getString(_cursorIndexOfNonStopLabel_1);
                    }
                    _tmpTuesday = new RoomStoreOpeningHoursTimesEntity(_tmpFrom_1,_tmpTo_1,_tmpClosed_1,_tmpClosedLabel_1,_tmpNonStop_1,_tmpNonStopLabel_1);
                  } else {
                    _tmpTuesday = null;
                  }
                  final RoomStoreOpeningHoursTimesEntity _tmpWednesday;
                  // Wednesday of type 1, indexes _2, stored at positions 26 to 31.
                  if (!(_cursor.isNull(_cursorIndexOfFrom_2) && _cursor.isNull(_cursorIndexOfTo_2) && _cursor.isNull(_cursorIndexOfClosed_2) && _cursor.isNull(_cursorIndexOfClosedLabel_2) && _cursor.isNull(_cursorIndexOfNonStop_2) && _cursor.isNull(_cursorIndexOfNonStopLabel_2))) {
                    final String _tmpFrom_2;
                    if (_cursor.isNull(_cursorIndexOfFrom_2)) {
                      _tmpFrom_2 = null;
                    } else {
                      _tmpFrom_2 = _cursor.getString(_cursorIndexOfFrom_2);
                    }
                    final String _tmpTo_2;
                    if (_cursor.isNull(_cursorIndexOfTo_2)) {
                      _tmpTo_2 = null;
                    } else {
                      _tmpTo_2 = _cursor.getString(_cursorIndexOfTo_2);
                    }
                    final Boolean _tmpClosed_2;
                    final Integer _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfClosed_2)) {
                      _tmp_4 = null;
                    } else {
                      _tmp_4 = _cursor.getInt(_cursorIndexOfClosed_2);
                    }
                    _tmpClosed_2 = _tmp_4 == null ? null : _tmp_4 != 0;
                    final String _tmpClosedLabel_2;
                    if (_cursor.isNull(_cursorIndexOfClosedLabel_2)) {
                      _tmpClosedLabel_2 = null;
                    } else {
                      _tmpClosedLabel_2 = _cursor.getString(_cursorIndexOfClosedLabel_2);
                    }
                    final Boolean _tmpNonStop_2;
                    final Integer _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfNonStop_2)) {
                      _tmp_5 = null;
                    } else {
                      _tmp_5 = _cursor.getInt(_cursorIndexOfNonStop_2);
                    }
                    _tmpNonStop_2 = _tmp_5 == null ? null : _tmp_5 != 0;
                    final String _tmpNonStopLabel_2;
                    if (_cursor.isNull(_cursorIndexOfNonStopLabel_2)) {
                      _tmpNonStopLabel_2 = null;
                    } else {
                      _tmpNonStopLabel_2 = _cursor.getString(_cursorIndexOfNonStopLabel_2);
                    }
                    _tmpWednesday = new RoomStoreOpeningHoursTimesEntity(_tmpFrom_2,_tmpTo_2,_tmpClosed_2,_tmpClosedLabel_2,_tmpNonStop_2,_tmpNonStopLabel_2);
                  } else {
                    _tmpWednesday = null;
                  }
                  final RoomStoreOpeningHoursTimesEntity _tmpThursday;
                  // Thursday of type 1, indexes _3.
                  if (!(_cursor.isNull(_cursorIndexOfFrom_3) && _cursor.isNull(_cursorIndexOfTo_3) && _cursor.isNull(_cursorIndexOfClosed_3) && _cursor.isNull(_cursorIndexOfClosedLabel_3) && _cursor.isNull(_cursorIndexOfNonStop_3) && _cursor.isNull(_cursorIndexOfNonStopLabel_3))) {
                    final String _tmpFrom_3;
                    if (_cursor.isNull(_cursorIndexOfFrom_3)) {
                      _tmpFrom_3 = null;
                    } else {
                      _tmpFrom_3 = _cursor.getString(_cursorIndexOfFrom_3);
                    }
                    final String _tmpTo_3;
                    if (_cursor.isNull(_cursorIndexOfTo_3)) {
                      _tmpTo_3 = null;
                    } else {
                      _tmpTo_3 = _cursor.getString(_cursorIndexOfTo_3);
                    }
                    final Boolean _tmpClosed_3;
                    final Integer _tmp_6;
                    if (_cursor.isNull(_cursorIndexOfClosed_3)) {
                      _tmp_6 = null;
                    } else {
                      _tmp_6 = _cursor.getInt(_cursorIndexOfClosed_3);
                    }
                    _tmpClosed_3 = _tmp_6 == null ? null : _tmp_6 != 0;
                    final String _tmpClosedLabel_3;
                    if (_cursor.isNull(_cursorIndexOfClosedLabel_3)) {
                      _tmpClosedLabel_3 = null;
                    } else {
                      _tmpClosedLabel_3 = _cursor.getString(_cursorIndexOfClosedLabel_3);
                    }
                    final Boolean _tmpNonStop_3;
                    final Integer _tmp_7;
                    if (_cursor.isNull(_cursorIndexOfNonStop_3)) {
                      _tmp_7 = null;
                    } else {
                      _tmp_7 = _cursor.getInt(_cursorIndexOfNonStop_3);
                    }
                    _tmpNonStop_3 = _tmp_7 == null ? null : _tmp_7 != 0;
                    final String _tmpNonStopLabel_3;
                    if (_cursor.isNull(_cursorIndexOfNonStopLabel_3)) {
                      _tmpNonStopLabel_3 = null;
                    } else {
                      _tmpNonStopLabel_3 = _cursor.getString(_cursorIndexOfNonStopLabel_3);
                    }
                    _tmpThursday = new RoomStoreOpeningHoursTimesEntity(_tmpFrom_3,_tmpTo_3,_tmpClosed_3,_tmpClosedLabel_3,_tmpNonStop_3,_tmpNonStopLabel_3);
                  } else {
                    _tmpThursday = null;
                  }
                  final RoomStoreOpeningHoursTimesEntity _tmpFriday;
                  // Friday of type 1, indexes _4.
                  if (!(_cursor.isNull(_cursorIndexOfFrom_4) && _cursor.isNull(_cursorIndexOfTo_4) && _cursor.isNull(_cursorIndexOfClosed_4) && _cursor.isNull(_cursorIndexOfClosedLabel_4) && _cursor.isNull(_cursorIndexOfNonStop_4) && _cursor.isNull(_cursorIndexOfNonStopLabel_4))) {
                    final String _tmpFrom_4;
                    if (_cursor.isNull(_cursorIndexOfFrom_4)) {
                      _tmpFrom_4 = null;
                    } else {
                      _tmpFrom_4 = _cursor.getString(_cursorIndexOfFrom_4);
                    }
                    final String _tmpTo_4;
                    if (_cursor.isNull(_cursorIndexOfTo_4)) {
                      _tmpTo_4 = null;
                    } else {
                      _tmpTo_4 = _cursor.getString(_cursorIndexOfTo_4);
                    }
                    final Boolean _tmpClosed_4;
                    final Integer _tmp_8;
                    if (_cursor.isNull(_cursorIndexOfClosed_4)) {
                      _tmp_8 = null;
                    } else {
                      _tmp_8 = _cursor.getInt(_cursorIndexOfClosed_4);
                    }
                    _tmpClosed_4 = _tmp_8 == null ? null : _tmp_8 != 0;
                    final String _tmpClosedLabel_4;
                    if (_cursor.isNull(_cursorIndexOfClosedLabel_4)) {
                      _tmpClosedLabel_4 = null;
                    } else {
                      _tmpClosedLabel_4 = _cursor.getString(_cursorIndexOfClosedLabel_4);
                    }
                    final Boolean _tmpNonStop_4;
                    final Integer _tmp_9;
                    if (_cursor.isNull(_cursorIndexOfNonStop_4)) {
                      _tmp_9 = null;
                    } else {
                      _tmp_9 = _cursor.getInt(_cursorIndexOfNonStop_4);
                    }
                    _tmpNonStop_4 = _tmp_9 == null ? null : _tmp_9 != 0;
                    final String _tmpNonStopLabel_4;
                    if (_cursor.isNull(_cursorIndexOfNonStopLabel_4)) {
                      _tmpNonStopLabel_4 = null;
                    } else {
                      _tmpNonStopLabel_4 = _cursor.getString(_cursorIndexOfNonStopLabel_4);
                    }
                    _tmpFriday = new RoomStoreOpeningHoursTimesEntity(_tmpFrom_4,_tmpTo_4,_tmpClosed_4,_tmpClosedLabel_4,_tmpNonStop_4,_tmpNonStopLabel_4);
                  } else {
                    _tmpFriday = null;
                  }
                  final RoomStoreOpeningHoursTimesEntity _tmpSaturday;
                  // Saturday of type 1, indexes _5.
                  if (!(_cursor.isNull(_cursorIndexOfFrom_5) && _cursor.isNull(_cursorIndexOfTo_5) && _cursor.isNull(_cursorIndexOfClosed_5) && _cursor.isNull(_cursorIndexOfClosedLabel_5) && _cursor.isNull(_cursorIndexOfNonStop_5) && _cursor.isNull(_cursorIndexOfNonStopLabel_5))) {
                    final String _tmpFrom_5;
                    if (_cursor.isNull(_cursorIndexOfFrom_5)) {
                      _tmpFrom_5 = null;
                    } else {
                      _tmpFrom_5 = _cursor.getString(_cursorIndexOfFrom_5);
                    }
                    final String _tmpTo_5;
                    if (_cursor.isNull(_cursorIndexOfTo_5)) {
                      _tmpTo_5 = null;
                    } else {
                      _tmpTo_5 = _cursor.getString(_cursorIndexOfTo_5);
                    }
                    final Boolean _tmpClosed_5;
                    final Integer _tmp_10;
                    if (_cursor.isNull(_cursorIndexOfClosed_5)) {
                      _tmp_10 = null;
                    } else {
                      _tmp_10 = _cursor.getInt(_cursorIndexOfClosed_5);
                    }
                    _tmpClosed_5 = _tmp_10 == null ? null : _tmp_10 != 0;
                    final String _tmpClosedLabel_5;
                    if (_cursor.isNull(_cursorIndexOfClosedLabel_5)) {
                      _tmpClosedLabel_5 = null;
                    } else {
                      _tmpClosedLabel_5 = _cursor.getString(_cursorIndexOfClosedLabel_5);
                    }
                    final Boolean _tmpNonStop_5;
                    final Integer _tmp_11;
                    if (_cursor.isNull(_cursorIndexOfNonStop_5)) {
                      _tmp_11 = null;
                    } else {
                      _tmp_11 = _cursor.getInt(_cursorIndexOfNonStop_5);
                    }
                    _tmpNonStop_5 = _tmp_11 == null ? null : _tmp_11 != 0;
                    final String _tmpNonStopLabel_5;
                    if (_cursor.isNull(_cursorIndexOfNonStopLabel_5)) {
                      _tmpNonStopLabel_5 = null;
                    } else {
                      _tmpNonStopLabel_5 = _cursor.getString(_cursorIndexOfNonStopLabel_5);
                    }
                    _tmpSaturday = new RoomStoreOpeningHoursTimesEntity(_tmpFrom_5,_tmpTo_5,_tmpClosed_5,_tmpClosedLabel_5,_tmpNonStop_5,_tmpNonStopLabel_5);
                  } else {
                    _tmpSaturday = null;
                  }
                  final RoomStoreOpeningHoursTimesEntity _tmpSunday;
                  // Sunday of type 1, indexes _6, the last of this customer type.
                  if (!(_cursor.isNull(_cursorIndexOfFrom_6) && _cursor.isNull(_cursorIndexOfTo_6) && _cursor.isNull(_cursorIndexOfClosed_6) && _cursor.isNull(_cursorIndexOfClosedLabel_6) && _cursor.isNull(_cursorIndexOfNonStop_6) && _cursor.isNull(_cursorIndexOfNonStopLabel_6))) {
                    final String _tmpFrom_6;
                    if (_cursor.isNull(_cursorIndexOfFrom_6)) {
                      _tmpFrom_6 = null;
                    } else {
                      _tmpFrom_6 = _cursor.getString(_cursorIndexOfFrom_6);
                    }
                    final String _tmpTo_6;
                    if (_cursor.isNull(_cursorIndexOfTo_6)) {
                      _tmpTo_6 = null;
                    } else {
                      _tmpTo_6 = _cursor.getString(_cursorIndexOfTo_6);
                    }
                    final Boolean _tmpClosed_6;
                    final Integer _tmp_12;
                    if (_cursor.isNull(_cursorIndexOfClosed_6)) {
                      _tmp_12 = null;
                    } else {
                      _tmp_12 = _cursor.getInt(_cursorIndexOfClosed_6);
                    }
                    _tmpClosed_6 = _tmp_12 == null ? null : _tmp_12 != 0;
                    final String _tmpClosedLabel_6;
                    if (_cursor.isNull(_cursorIndexOfClosedLabel_6)) {
                      _tmpClosedLabel_6 = null;
                    } else {
                      _tmpClosedLabel_6 = _cursor.getString(_cursorIndexOfClosedLabel_6);
                    }
                    final Boolean _tmpNonStop_6;
                    final Integer _tmp_13;
                    if (_cursor.isNull(_cursorIndexOfNonStop_6)) {
                      _tmp_13 = null;
                    } else {
                      _tmp_13 = _cursor.getInt(_cursorIndexOfNonStop_6);
                    }
                    _tmpNonStop_6 = _tmp_13 == null ? null : _tmp_13 != 0;
                    final String _tmpNonStopLabel_6;
                    if (_cursor.isNull(_cursorIndexOfNonStopLabel_6)) {
                      _tmpNonStopLabel_6 = null;
                    } else {
                      _tmpNonStopLabel_6 = _cursor.getString(_cursorIndexOfNonStopLabel_6);
                    }
                    _tmpSunday = new RoomStoreOpeningHoursTimesEntity(_tmpFrom_6,_tmpTo_6,_tmpClosed_6,_tmpClosedLabel_6,_tmpNonStop_6,_tmpNonStopLabel_6);
                  } else {
                    _tmpSunday = null;
                  }
                  // Days are passed Monday to Sunday, the order of the data class's constructor;
                  // swapping two arguments would swap those days' hours without any error.
                  _tmpHoursCustomerType1 = new RoomStoreOpeningHoursDaysEntity(_tmpMonday,_tmpTuesday,_tmpWednesday,_tmpThursday,_tmpFriday,_tmpSaturday,_tmpSunday);
                } else {
                  // All 42 type 1 columns were NULL.
                  _tmpHoursCustomerType1 = null;
                }
                final RoomStoreOpeningHoursDaysEntity _tmpHoursCustomerType2;
                // The type 2 test covers indexes _7 to _13, all 42 of its columns.
                if (!(_cursor.isNull(_cursorIndexOfFrom_7) && _cursor.isNull(_cursorIndexOfTo_7) && _cursor.isNull(_cursorIndexOfClosed_7) && _cursor.isNull(_cursorIndexOfClosedLabel_7) && _cursor.isNull(_cursorIndexOfNonStop_7) && _cursor.isNull(_cursorIndexOfNonStopLabel_7) && _cursor.isNull(_cursorIndexOfFrom_8) && _cursor.isNull(_cursorIndexOfTo_8) && _cursor.isNull(_cursorIndexOfClosed_8) && _cursor.isNull(_cursorIndexOfClosedLabel_8) && _cursor.isNull(_cursorIndexOfNonStop_8) && _cursor.isNull(_cursorIndexOfNonStopLabel_8) && _cursor.isNull(_cursorIndexOfFrom_9) && _cursor.isNull(_cursorIndexOfTo_9) && _cursor.isNull(_cursorIndexOfClosed_9) && _cursor.isNull(_cursorIndexOfClosedLabel_9) && _cursor.isNull(_cursorIndexOfNonStop_9) && _cursor.isNull(_cursorIndexOfNonStopLabel_9) && _cursor.isNull(_cursorIndexOfFrom_10) && _cursor.isNull(_cursorIndexOfTo_10) && _cursor.isNull(_cursorIndexOfClosed_10) && _cursor.isNull(_cursorIndexOfClosedLabel_10) && _cursor.isNull(_cursorIndexOfNonStop_10) && _cursor.isNull(_cursorIndexOfNonStopLabel_10) && _cursor.isNull(_cursorIndexOfFrom_11) && _cursor.isNull(_cursorIndexOfTo_11) && _cursor.isNull(_cursorIndexOfClosed_11) && _cursor.isNull(_cursorIndexOfClosedLabel_11) && _cursor.isNull(_cursorIndexOfNonStop_11) && _cursor.isNull(_cursorIndexOfNonStopLabel_11) && _cursor.isNull(_cursorIndexOfFrom_12) && _cursor.isNull(_cursorIndexOfTo_12) && _cursor.isNull(_cursorIndexOfClosed_12) && _cursor.isNull(_cursorIndexOfClosedLabel_12) && _cursor.isNull(_cursorIndexOfNonStop_12) && _cursor.isNull(_cursorIndexOfNonStopLabel_12) && _cursor.isNull(_cursorIndexOfFrom_13) && _cursor.isNull(_cursorIndexOfTo_13) && _cursor.isNull(_cursorIndexOfClosed_13) && _cursor.isNull(_cursorIndexOfClosedLabel_13) && _cursor.isNull(_cursorIndexOfNonStop_13) && _cursor.isNull(_cursorIndexOfNonStopLabel_13))) {
                  final RoomStoreOpeningHoursTimesEntity _tmpMonday_1;
                  // Monday of type 2 reads indexes _7, the columns at write positions 56 to 61.
                  if (!(_cursor.isNull(_cursorIndexOfFrom_7) && _cursor.isNull(_cursorIndexOfTo_7) && _cursor.isNull(_cursorIndexOfClosed_7) && _cursor.isNull(_cursorIndexOfClosedLabel_7) && _cursor.isNull(_cursorIndexOfNonStop_7) && _cursor.isNull(_cursorIndexOfNonStopLabel_7))) {
                    final String _tmpFrom_7;
                    if (_cursor.isNull(_cursorIndexOfFrom_7)) {
                      _tmpFrom_7 = null;
                    } else {
                      _tmpFrom_7 = _cursor.getString(_cursorIndexOfFrom_7);
                    }
                    final String _tmpTo_7;
                    if (_cursor.isNull(_cursorIndexOfTo_7)) {
                      _tmpTo_7 = null;
                    } else {
                      _tmpTo_7 = _cursor.getString(_cursorIndexOfTo_7);
                    }
                    final Boolean _tmpClosed_7;
                    final Integer _tmp_14;
                    if (_cursor.isNull(_cursorIndexOfClosed_7)) {
                      _tmp_14 = null;
                    } else {
                      _tmp_14 = _cursor.getInt(_cursorIndexOfClosed_7);
                    }
                    _tmpClosed_7 = _tmp_14 == null ? null : _tmp_14 != 0;
                    final String _tmpClosedLabel_7;
                    if (_cursor.isNull(_cursorIndexOfClosedLabel_7)) {
                      _tmpClosedLabel_7 = null;
                    } else {
                      _tmpClosedLabel_7 = _cursor.getString(_cursorIndexOfClosedLabel_7);
                    }
                    final Boolean _tmpNonStop_7;
                    final Integer _tmp_15;
                    if (_cursor.isNull(_cursorIndexOfNonStop_7)) {
                      _tmp_15 = null;
                    } else {
                      _tmp_15 = _cursor.getInt(_cursorIndexOfNonStop_7);
                    }
                    _tmpNonStop_7 = _tmp_15 == null ? null : _tmp_15 != 0;
                    final String _tmpNonStopLabel_7;
                    if (_cursor.isNull(_cursorIndexOfNonStopLabel_7)) {
                      _tmpNonStopLabel_7 = null;
                    } else {
                      _tmpNonStopLabel_7 = _cursor.getString(_cursorIndexOfNonStopLabel_7);
                    }
                    _tmpMonday_1 = new RoomStoreOpeningHoursTimesEntity(_tmpFrom_7,_tmpTo_7,_tmpClosed_7,_tmpClosedLabel_7,_tmpNonStop_7,_tmpNonStopLabel_7);
                  } else {
                    _tmpMonday_1 = null;
                  }
                  final RoomStoreOpeningHoursTimesEntity _tmpTuesday_1;
                  if (!(_cursor.isNull(_cursorIndexOfFrom_8) && _cursor.isNull(_cursorIndexOfTo_8) && _cursor.isNull(_cursorIndexOfClosed_8) && _cursor.isNull(_cursorIndexOfClosedLabel_8) && _cursor.isNull(_cursorIndexOfNonStop_8) && _cursor.isNull(_cursorIndexOfNonStopLabel_8))) {
                    final String _tmpFrom_8;
                    if (_cursor.isNull(_cursorIndexOfFrom_8)) {
                      _tmpFrom_8 = null;
                    } else {
                      _tmpFrom_8 = _cursor.getString(_cursorIndexOfFrom_8);
                    }
                    final String _tmpTo_8;
                    if (_cursor.isNull(_cursorIndexOfTo_8)) {
                      _tmpTo_8 = null;
                    } else {
                      _tmpTo_8 = _cursor.getString(_cursorIndexOfTo_8);
                    }
                    final Boolean _tmpClosed_8;
                    final Integer _tmp_16;
                    if (_cursor.isNull(_cursorIndexOfClosed_8)) {
                      _tmp_16 = null;
                    } else {
                      _tmp_16 = _cursor.getInt(_cursorIndexOfClosed_8);
                    }
                    _tmpClosed_8 = _tmp_16 == null ? null : _tmp_16 != 0;
                    final String _tmpClosedLabel_8;
                    if (_cursor.isNull(_cursorIndexOfClosedLabel_8)) {
                      _tmpClosedLabel_8 = null;
                    } else {
                      _tmpClosedLabel_8 = _cursor.getString(_cursorIndexOfClosedLabel_8);
                    }
                    final Boolean _tmpNonStop_8;
                    final Integer _tmp_17;
                    if (_cursor.isNull(_cursorIndexOfNonStop_8)) {
                      _tmp_17 = null;
                    } else {
                      _tmp_17 = _cursor.getInt(_cursorIndexOfNonStop_8);
                    }
                    _tmpNonStop_8 = _tmp_17 == null ? null : _tmp_17 != 0;
                    final String _tmpNonStopLabel_8;
                    if (_cursor.isNull(_cursorIndexOfNonStopLabel_8)) {
                      _tmpNonStopLabel_8 = null;
                    } else {
                      _tmpNonStopLabel_8 = _cursor.getString(_cursorIndexOfNonStopLabel_8);
                    }
                    _tmpTuesday_1 = new RoomStoreOpeningHoursTimesEntity(_tmpFrom_8,_tmpTo_8,_tmpClosed_8,_tmpClosedLabel_8,_tmpNonStop_8,_tmpNonStopLabel_8);
                  } else {
                    _tmpTuesday_1 = null;
                  }
                  final RoomStoreOpeningHoursTimesEntity _tmpWednesday_1;
                  if (!(_cursor.isNull(_cursorIndexOfFrom_9) && _cursor.isNull(_cursorIndexOfTo_9) && _cursor.isNull(_cursorIndexOfClosed_9) && _cursor.isNull(_cursorIndexOfClosedLabel_9) && _cursor.isNull(_cursorIndexOfNonStop_9) && _cursor.isNull(_cursorIndexOfNonStopLabel_9))) {
                    final String _tmpFrom_9;
                    if (_cursor.isNull(_cursorIndexOfFrom_9)) {
                      _tmpFrom_9 = null;
                    } else {
                      _tmpFrom_9 = _cursor.getString(_cursorIndexOfFrom_9);
                    }
                    final String _tmpTo_9;
                    if (_cursor.isNull(_cursorIndexOfTo_9)) {
                      _tmpTo_9 = null;
                    } else {
                      _tmpTo_9 = _cursor.getString(_cursorIndexOfTo_9);
                    }
                    final Boolean _tmpClosed_9;
                    final Integer _tmp_18;
                    if (_cursor.isNull(_cursorIndexOfClosed_9)) {
                      _tmp_18 = null;
                    } else {
                      _tmp_18 = _cursor.getInt(_cursorIndexOfClosed_9);
                    }
                    _tmpClosed_9 = _tmp_18 == null ? null : _tmp_18 != 0;
                    final String _tmpClosedLabel_9;
                    if (_cursor.isNull(_cursorIndexOfClosedLabel_9)) {
                      _tmpClosedLabel_9 = null;
                    } else {
                      _tmpClosedLabel_9 = _cursor.getString(_cursorIndexOfClosedLabel_9);
                    }
                    final Boolean _tmpNonStop_9;
                    final Integer _tmp_19;
                    if (_cursor.isNull(_cursorIndexOfNonStop_9)) {
                      _tmp_19 = null;
                    } else {
                      _tmp_19 = _cursor.getInt(_cursorIndexOfNonStop_9);
                    }
                    _tmpNonStop_9 = _tmp_19 == null ? null : _tmp_19 != 0;
                    final String _tmpNonStopLabel_9;
                    if (_cursor.isNull(_cursorIndexOfNonStopLabel_9)) {
                      _tmpNonStopLabel_9 = null;
                    } else {
                      _tmpNonStopLabel_9 = _cursor.getString(_cursorIndexOfNonStopLabel_9);
                    }
                    _tmpWednesday_1 = new RoomStoreOpeningHoursTimesEntity(_tmpFrom_9,_tmpTo_9,_tmpClosed_9,_tmpClosedLabel_9,_tmpNonStop_9,_tmpNonStopLabel_9);
                  } else {
                    _tmpWednesday_1 = null;
                  }
                  final RoomStoreOpeningHoursTimesEntity _tmpThursday_1;
                  if (!(_cursor.isNull(_cursorIndexOfFrom_10) && _cursor.isNull(_cursorIndexOfTo_10) && _cursor.isNull(_cursorIndexOfClosed_10) && _cursor.isNull(_cursorIndexOfClosedLabel_10) && _cursor.isNull(_cursorIndexOfNonStop_10) && _cursor.isNull(_cursorIndexOfNonStopLabel_10))) {
                    final String _tmpFrom_10;
                    if (_cursor.isNull(_cursorIndexOfFrom_10)) {
                      _tmpFrom_10 = null;
                    } else {
                      _tmpFrom_10 = _cursor.getString(_cursorIndexOfFrom_10);
                    }
                    final String _tmpTo_10;
                    if (_cursor.isNull(_cursorIndexOfTo_10)) {
                      _tmpTo_10 = null;
                    } else {
                      _tmpTo_10 = _cursor.getString(_cursorIndexOfTo_10);
                    }
                    final Boolean _tmpClosed_10;
                    final Integer _tmp_20;
                    if (_cursor.isNull(_cursorIndexOfClosed_10)) {
                      _tmp_20 = null;
                    } else {
                      _tmp_20 = _cursor.getInt(_cursorIndexOfClosed_10);
                    }
                    _tmpClosed_10 = _tmp_20 == null ? null : _tmp_20 != 0;
                    final String _tmpClosedLabel_10;
                    if (_cursor.isNull(_cursorIndexOfClosedLabel_10)) {
                      _tmpClosedLabel_10 = null;
                    } else {
                      _tmpClosedLabel_10 = _cursor.getString(_cursorIndexOfClosedLabel_10);
                    }
                    final Boolean _tmpNonStop_10;
                    final Integer _tmp_21;
                    if (_cursor.isNull(_cursorIndexOfNonStop_10)) {
                      _tmp_21 = null;
                    } else {
                      _tmp_21 = _cursor.getInt(_cursorIndexOfNonStop_10);
                    }
                    _tmpNonStop_10 = _tmp_21 == null ? null : _tmp_21 != 0;
                    final String _tmpNonStopLabel_10;
                    if (_cursor.isNull(_cursorIndexOfNonStopLabel_10)) {
                      _tmpNonStopLabel_10 = null;
                    } else {
                      _tmpNonStopLabel_10 = _cursor.getString(_cursorIndexOfNonStopLabel_10);
                    }
                    _tmpThursday_1 = new RoomStoreOpeningHoursTimesEntity(_tmpFrom_10,_tmpTo_10,_tmpClosed_10,_tmpClosedLabel_10,_tmpNonStop_10,_tmpNonStopLabel_10);
                  } else {
                    _tmpThursday_1 = null;
                  }
                  final RoomStoreOpeningHoursTimesEntity _tmpFriday_1;
                  if (!(_cursor.isNull(_cursorIndexOfFrom_11) && _cursor.isNull(_cursorIndexOfTo_11) && _cursor.isNull(_cursorIndexOfClosed_11) && _cursor.isNull(_cursorIndexOfClosedLabel_11) && _cursor.isNull(_cursorIndexOfNonStop_11) && _cursor.isNull(_cursorIndexOfNonStopLabel_11))) {
                    final String _tmpFrom_11;
                    if (_cursor.isNull(_cursorIndexOfFrom_11)) {
                      _tmpFrom_11 = null;
                    } else {
                      _tmpFrom_11 = _cursor.getString(_cursorIndexOfFrom_11);
                    }
                    final String _tmpTo_11;
                    if (_cursor.isNull(_cursorIndexOfTo_11)) {
                      _tmpTo_11 = null;
                    } else {
                      _tmpTo_11 = _cursor.getString(_cursorIndexOfTo_11);
                    }
                    final Boolean _tmpClosed_11;
                    final Integer _tmp_22;
                    if (_cursor.isNull(_cursorIndexOfClosed_11)) {
                      _tmp_22 = null;
                    } else {
                      _tmp_22 = _cursor.getInt(_cursorIndexOfClosed_11);
                    }
                    _tmpClosed_11 = _tmp_22 == null ? null : _tmp_22 != 0;
                    final String _tmpClosedLabel_11;
                    if (_cursor.isNull(_cursorIndexOfClosedLabel_11)) {
                      _tmpClosedLabel_11 = null;
                    } else {
                      _tmpClosedLabel_11 = _cursor.getString(_cursorIndexOfClosedLabel_11);
                    }
                    final Boolean _tmpNonStop_11;
                    final Integer _tmp_23;
                    if (_cursor.isNull(_cursorIndexOfNonStop_11)) {
                      _tmp_23 = null;
                    } else {
                      _tmp_23 = _cursor.getInt(_cursorIndexOfNonStop_11);
                    }
                    _tmpNonStop_11 = _tmp_23 == null ? null : _tmp_23 != 0;
                    final String _tmpNonStopLabel_11;
                    if (_cursor.isNull(_cursorIndexOfNonStopLabel_11)) {
                      _tmpNonStopLabel_11 = null;
                    } else {
                      _tmpNonStopLabel_11 = _cursor.getString(_cursorIndexOfNonStopLabel_11);
                    }
                    _tmpFriday_1 = new RoomStoreOpeningHoursTimesEntity(_tmpFrom_11,_tmpTo_11,_tmpClosed_11,_tmpClosedLabel_11,_tmpNonStop_11,_tmpNonStopLabel_11);
                  } else {
                    _tmpFriday_1 = null;
                  }
                  final RoomStoreOpeningHoursTimesEntity _tmpSaturday_1;
                  if (!(_cursor.isNull(_cursorIndexOfFrom_12) && _cursor.isNull(_cursorIndexOfTo_12) && _cursor.isNull(_cursorIndexOfClosed_12) && _cursor.isNull(_cursorIndexOfClosedLabel_12) && _cursor.isNull(_cursorIndexOfNonStop_12) && _cursor.isNull(_cursorIndexOfNonStopLabel_12))) {
                    final String _tmpFrom_12;
                    if (_cursor.isNull(_cursorIndexOfFrom_12)) {
                      _tmpFrom_12 = null;
                    } else {
                      _tmpFrom_12 = _cursor.getString(_cursorIndexOfFrom_12);
                    }
                    final String _tmpTo_12;
                    if (_cursor.isNull(_cursorIndexOfTo_12)) {
                      _tmpTo_12 = null;
                    } else {
                      _tmpTo_12 = _cursor.getString(_cursorIndexOfTo_12);
                    }
                    final Boolean _tmpClosed_12;
                    final Integer _tmp_24;
                    if (_cursor.isNull(_cursorIndexOfClosed_12)) {
                      _tmp_24 = null;
                    } else {
                      _tmp_24 = _cursor.getInt(_cursorIndexOfClosed_12);
                    }
                    _tmpClosed_12 = _tmp_24 == null ? null : _tmp_24 != 0;
                    final String _tmpClosedLabel_12;
                    if (_cursor.isNull(_cursorIndexOfClosedLabel_12)) {
                      _tmpClosedLabel_12 = null;
                    } else {
                      _tmpClosedLabel_12 = _cursor.getString(_cursorIndexOfClosedLabel_12);
                    }
                    final Boolean _tmpNonStop_12;
                    final Integer _tmp_25;
                    if (_cursor.isNull(_cursorIndexOfNonStop_12)) {
                      _tmp_25 = null;
                    } else {
                      _tmp_25 = _cursor.getInt(_cursorIndexOfNonStop_12);
                    }
                    _tmpNonStop_12 = _tmp_25 == null ? null : _tmp_25 != 0;
                    final String _tmpNonStopLabel_12;
                    if (_cursor.isNull(_cursorIndexOfNonStopLabel_12)) {
                      _tmpNonStopLabel_12 = null;
                    } else {
                      _tmpNonStopLabel_12 = _cursor.getString(_cursorIndexOfNonStopLabel_12);
                    }
                    _tmpSaturday_1 = new RoomStoreOpeningHoursTimesEntity(_tmpFrom_12,_tmpTo_12,_tmpClosed_12,_tmpClosedLabel_12,_tmpNonStop_12,_tmpNonStopLabel_12);
                  } else {
                    _tmpSaturday_1 = null;
                  }
                  final RoomStoreOpeningHoursTimesEntity _tmpSunday_1;
                  if (!(_cursor.isNull(_cursorIndexOfFrom_13) && _cursor.isNull(_cursorIndexOfTo_13) && _cursor.isNull(_cursorIndexOfClosed_13) && _cursor.isNull(_cursorIndexOfClosedLabel_13) && _cursor.isNull(_cursorIndexOfNonStop_13) && _cursor.isNull(_cursorIndexOfNonStopLabel_13))) {
                    final String _tmpFrom_13;
                    if (_cursor.isNull(_cursorIndexOfFrom_13)) {
                      _tmpFrom_13 = null;
                    } else {
                      _tmpFrom_13 = _cursor.getString(_cursorIndexOfFrom_13);
                    }
                    final String _tmpTo_13;
                    if (_cursor.isNull(_cursorIndexOfTo_13)) {
                      _tmpTo_13 = null;
                    } else {
                      _tmpTo_13 = _cursor.getString(_cursorIndexOfTo_13);
                    }
                    final Boolean _tmpClosed_13;
                    final Integer _tmp_26;
                    if (_cursor.isNull(_cursorIndexOfClosed_13)) {
                      _tmp_26 = null;
                    } else {
                      _tmp_26 = _cursor.getInt(_cursorIndexOfClosed_13);
                    }
                    _tmpClosed_13 = _tmp_26 == null ? null : _tmp_26 != 0;
                    final String _tmpClosedLabel_13;
                    if (_cursor.isNull(_cursorIndexOfClosedLabel_13)) {
                      _tmpClosedLabel_13 = null;
                    } else {
                      _tmpClosedLabel_13 = _cursor.getString(_cursorIndexOfClosedLabel_13);
                    }
                    final Boolean _tmpNonStop_13;
                    final Integer _tmp_27;
                    if (_cursor.isNull(_cursorIndexOfNonStop_13)) {
                      _tmp_27 = null;
                    } else {
                      _tmp_27 = _cursor.getInt(_cursorIndexOfNonStop_13);
                    }
                    _tmpNonStop_13 = _tmp_27 == null ? null : _tmp_27 != 0;
                    final String _tmpNonStopLabel_13;
                    if (_cursor.isNull(_cursorIndexOfNonStopLabel_13)) {
                      _tmpNonStopLabel_13 = null;
                    } else {
                      _tmpNonStopLabel_13 = _cursor.getString(_cursorIndexOfNonStopLabel_13);
                    }
                    _tmpSunday_1 = new RoomStoreOpeningHoursTimesEntity(_tmpFrom_13,_tmpTo_13,_tmpClosed_13,_tmpClosedLabel_13,_tmpNonStop_13,_tmpNonStopLabel_13);
                  } else {
                    _tmpSunday_1 = null;
                  }
                  // Type 2 is assembled from its seven days, each of which may itself be null.
                  _tmpHoursCustomerType2 = new RoomStoreOpeningHoursDaysEntity(_tmpMonday_1,_tmpTuesday_1,_tmpWednesday_1,_tmpThursday_1,_tmpFriday_1,_tmpSaturday_1,_tmpSunday_1);
                } else {
                  // All 42 type 2 columns were NULL.
                  _tmpHoursCustomerType2 = null;
                }
                final RoomStoreOpeningHoursDaysEntity _tmpHoursCustomerType3;
                // The type 3 test covers indexes _14 to _20.
                if (!(_cursor.isNull(_cursorIndexOfFrom_14) && _cursor.isNull(_cursorIndexOfTo_14) && _cursor.isNull(_cursorIndexOfClosed_14) && _cursor.isNull(_cursorIndexOfClosedLabel_14) && _cursor.isNull(_cursorIndexOfNonStop_14) && _cursor.isNull(_cursorIndexOfNonStopLabel_14) && _cursor.isNull(_cursorIndexOfFrom_15) && _cursor.isNull(_cursorIndexOfTo_15) && _cursor.isNull(_cursorIndexOfClosed_15) && _cursor.isNull(_cursorIndexOfClosedLabel_15) && _cursor.isNull(_cursorIndexOfNonStop_15) && _cursor.isNull(_cursorIndexOfNonStopLabel_15) && _cursor.isNull(_cursorIndexOfFrom_16) && _cursor.isNull(_cursorIndexOfTo_16) && _cursor.isNull(_cursorIndexOfClosed_16) && _cursor.isNull(_cursorIndexOfClosedLabel_16) && _cursor.isNull(_cursorIndexOfNonStop_16) && _cursor.isNull(_cursorIndexOfNonStopLabel_16) && _cursor.isNull(_cursorIndexOfFrom_17) && _cursor.isNull(_cursorIndexOfTo_17) && _cursor.isNull(_cursorIndexOfClosed_17) && _cursor.isNull(_cursorIndexOfClosedLabel_17) && _cursor.isNull(_cursorIndexOfNonStop_17) && _cursor.isNull(_cursorIndexOfNonStopLabel_17) && _cursor.isNull(_cursorIndexOfFrom_18) && _cursor.isNull(_cursorIndexOfTo_18) && _cursor.isNull(_cursorIndexOfClosed_18) && _cursor.isNull(_cursorIndexOfClosedLabel_18) && _cursor.isNull(_cursorIndexOfNonStop_18) && _cursor.isNull(_cursorIndexOfNonStopLabel_18) && _cursor.isNull(_cursorIndexOfFrom_19) && _cursor.isNull(_cursorIndexOfTo_19) && _cursor.isNull(_cursorIndexOfClosed_19) && _cursor.isNull(_cursorIndexOfClosedLabel_19) && _cursor.isNull(_cursorIndexOfNonStop_19) && _cursor.isNull(_cursorIndexOfNonStopLabel_19) && _cursor.isNull(_cursorIndexOfFrom_20) && _cursor.isNull(_cursorIndexOfTo_20) && _cursor.isNull(_cursorIndexOfClosed_20) && _cursor.isNull(_cursorIndexOfClosedLabel_20) && _cursor.isNull(_cursorIndexOfNonStop_20) && _cursor.isNull(_cursorIndexOfNonStopLabel_20))) {
                  final RoomStoreOpeningHoursTimesEntity _tmpMonday_2;
                  // Monday of type 3 reads indexes _14, the columns at write positions 98 to 103.
                  if (!(_cursor.isNull(_cursorIndexOfFrom_14) && _cursor.isNull(_cursorIndexOfTo_14) && _cursor.isNull(_cursorIndexOfClosed_14) && _cursor.isNull(_cursorIndexOfClosedLabel_14) && _cursor.isNull(_cursorIndexOfNonStop_14) && _cursor.isNull(_cursorIndexOfNonStopLabel_14))) {
                    final String _tmpFrom_14;
                    if (_cursor.isNull(_cursorIndexOfFrom_14)) {
                      _tmpFrom_14 = null;
                    } else {
                      _tmpFrom_14 = _cursor.getString(_cursorIndexOfFrom_14);
                    }
                    final String _tmpTo_14;
                    if (_cursor.isNull(_cursorIndexOfTo_14)) {
                      _tmpTo_14 = null;
                    } else {
                      _tmpTo_14 = _cursor.getString(_cursorIndexOfTo_14);
                    }
                    final Boolean _tmpClosed_14;
                    final Integer _tmp_28;
                    if (_cursor.isNull(_cursorIndexOfClosed_14)) {
                      _tmp_28 = null;
                    } else {
                      _tmp_28 = _cursor.getInt(_cursorIndexOfClosed_14);
                    }
                    _tmpClosed_14 = _tmp_28 == null ? null : _tmp_28 != 0;
                    final String _tmpClosedLabel_14;
                    if (_cursor.isNull(_cursorIndexOfClosedLabel_14)) {
                      _tmpClosedLabel_14 = null;
                    } else {
                      _tmpClosedLabel_14 = _cursor.getString(_cursorIndexOfClosedLabel_14);
                    }
                    final Boolean _tmpNonStop_14;
                    final Integer _tmp_29;
                    if (_cursor.isNull(_cursorIndexOfNonStop_14)) {
                      _tmp_29 = null;
                    } else {
                      _tmp_29 = _cursor.getInt(_cursorIndexOfNonStop_14);
                    }
                    _tmpNonStop_14 = _tmp_29 == null ? null : _tmp_29 != 0;
                    final String _tmpNonStopLabel_14;
                    if (_cursor.isNull(_cursorIndexOfNonStopLabel_14)) {
                      _tmpNonStopLabel_14 = null;
                    } else {
                      _tmpNonStopLabel_14 = _cursor.getString(_cursorIndexOfNonStopLabel_14);
                    }
                    _tmpMonday_2 = new RoomStoreOpeningHoursTimesEntity(_tmpFrom_14,_tmpTo_14,_tmpClosed_14,_tmpClosedLabel_14,_tmpNonStop_14,_tmpNonStopLabel_14);
                  } else {
                    _tmpMonday_2 = null;
                  }
                  final RoomStoreOpeningHoursTimesEntity _tmpTuesday_2;
                  if (!(_cursor.isNull(_cursorIndexOfFrom_15) && _cursor.isNull(_cursorIndexOfTo_15) && _cursor.isNull(_cursorIndexOfClosed_15) && _cursor.isNull(_cursorIndexOfClosedLabel_15) && _cursor.isNull(_cursorIndexOfNonStop_15) && _cursor.isNull(_cursorIndexOfNonStopLabel_15))) {
                    final String _tmpFrom_15;
                    if (_cursor.isNull(_cursorIndexOfFrom_15)) {
                      _tmpFrom_15 = null;
                    } else {
                      _tmpFrom_15 = _cursor.getString(_cursorIndexOfFrom_15);
                    }
                    final String _tmpTo_15;
                    if (_cursor.isNull(_cursorIndexOfTo_15)) {
                      _tmpTo_15 = null;
                    } else {
                      _tmpTo_15 = _cursor.getString(_cursorIndexOfTo_15);
                    }
                    final Boolean _tmpClosed_15;
                    final Integer _tmp_30;
                    if (_cursor.isNull(_cursorIndexOfClosed_15)) {
                      _tmp_30 = null;
                    } else {
                      _tmp_30 = _cursor.getInt(_cursorIndexOfClosed_15);
                    }
                    _tmpClosed_15 = _tmp_30 == null ? null : _tmp_30 != 0;
                    final String _tmpClosedLabel_15;
                    if (_cursor.isNull(_cursorIndexOfClosedLabel_15)) {
                      _tmpClosedLabel_15 = null;
                    } else {
                      _tmpClosedLabel_15 = _cursor.getString(_cursorIndexOfClosedLabel_15);
                    }
                    final Boolean _tmpNonStop_15;
                    final Integer _tmp_31;
                    if (_cursor.isNull(_cursorIndexOfNonStop_15)) {
                      _tmp_31 = null;
                    } else {
                      _tmp_31 = _cursor.getInt(_cursorIndexOfNonStop_15);
                    }
                    _tmpNonStop_15 = _tmp_31 == null ? null : _tmp_31 != 0;
                    final String _tmpNonStopLabel_15;
                    if (_cursor.isNull(_cursorIndexOfNonStopLabel_15)) {
                      _tmpNonStopLabel_15 = null;
                    } else {
                      _tmpNonStopLabel_15 = _cursor.getString(_cursorIndexOfNonStopLabel_15);
                    }
                    _tmpTuesday_2 = new RoomStoreOpeningHoursTimesEntity(_tmpFrom_15,_tmpTo_15,_tmpClosed_15,_tmpClosedLabel_15,_tmpNonStop_15,_tmpNonStopLabel_15);
                  } else {
                    _tmpTuesday_2 = null;
                  }
                  final RoomStoreOpeningHoursTimesEntity _tmpWednesday_2;
                  if (!(_cursor.isNull(_cursorIndexOfFrom_16) && _cursor.isNull(_cursorIndexOfTo_16) && _cursor.isNull(_cursorIndexOfClosed_16) && _cursor.isNull(_cursorIndexOfClosedLabel_16) && _cursor.isNull(_cursorIndexOfNonStop_16) && _cursor.isNull(_cursorIndexOfNonStopLabel_16))) {
                    final String _tmpFrom_16;
                    if (_cursor.isNull(_cursorIndexOfFrom_16)) {
                      _tmpFrom_16 = null;
                    } else {
                      _tmpFrom_16 = _cursor.getString(_cursorIndexOfFrom_16);
                    }
                    final String _tmpTo_16;
                    if (_cursor.isNull(_cursorIndexOfTo_16)) {
                      _tmpTo_16 = null;
                    } else {
                      _tmpTo_16 = _cursor.getString(_cursorIndexOfTo_16);
                    }
                    final Boolean _tmpClosed_16;
                    final Integer _tmp_32;
                    if (_cursor.isNull(_cursorIndexOfClosed_16)) {
                      _tmp_32 = null;
                    } else {
                      _tmp_32 = _cursor.getInt(_cursorIndexOfClosed_16);
                    }
                    _tmpClosed_16 = _tmp_32 == null ? null : _tmp_32 != 0;
                    final String _tmpClosedLabel_16;
                    if (_cursor.isNull(_cursorIndexOfClosedLabel_16)) {
                      _tmpClosedLabel_16 = null;
                    } else {
                      _tmpClosedLabel_16 = _cursor.getString(_cursorIndexOfClosedLabel_16);
                    }
                    final Boolean _tmpNonStop_16;
                    final Integer _tmp_33;
                    if (_cursor.isNull(_cursorIndexOfNonStop_16)) {
                      _tmp_33 = null;
                    } else {
                      _tmp_33 = _cursor.getInt(_cursorIndexOfNonStop_16);
                    }
                    _tmpNonStop_16 = _tmp_33 == null ? null : _tmp_33 != 0;
                    final String _tmpNonStopLabel_16;
                    if (_cursor.isNull(_cursorIndexOfNonStopLabel_16)) {
                      _tmpNonStopLabel_16 = null;
                    } else {
                      _tmpNonStopLabel_16 = _cursor.getString(_cursorIndexOfNonStopLabel_16);
                    }
                    _tmpWednesday_2 = new RoomStoreOpeningHoursTimesEntity(_tmpFrom_16,_tmpTo_16,_tmpClosed_16,_tmpClosedLabel_16,_tmpNonStop_16,_tmpNonStopLabel_16);
                  } else {
                    _tmpWednesday_2 = null;
                  }
                  final RoomStoreOpeningHoursTimesEntity _tmpThursday_2;
                  if (!(_cursor.isNull(_cursorIndexOfFrom_17) && _cursor.isNull(_cursorIndexOfTo_17) && _cursor.isNull(_cursorIndexOfClosed_17) && _cursor.isNull(_cursorIndexOfClosedLabel_17) && _cursor.isNull(_cursorIndexOfNonStop_17) && _cursor.isNull(_cursorIndexOfNonStopLabel_17))) {
                    final String _tmpFrom_17;
                    if (_cursor.isNull(_cursorIndexOfFrom_17)) {
                      _tmpFrom_17 = null;
                    } else {
                      _tmpFrom_17 = _cursor.getString(_cursorIndexOfFrom_17);
                    }
                    final String _tmpTo_17;
                    if (_cursor.isNull(_cursorIndexOfTo_17)) {
                      _tmpTo_17 = null;
                    } else {
                      _tmpTo_17 = _cursor.getString(_cursorIndexOfTo_17);
                    }
                    final Boolean _tmpClosed_17;
                    final Integer _tmp_34;
                    if (_cursor.isNull(_cursorIndexOfClosed_17)) {
                      _tmp_34 = null;
                    } else {
                      _tmp_34 = _cursor.getInt(_cursorIndexOfClosed_17);
                    }
                    _tmpClosed_17 = _tmp_34 == null ? null : _tmp_34 != 0;
                    final String _tmpClosedLabel_17;
                    if (_cursor.isNull(_cursorIndexOfClosedLabel_17)) {
                      _tmpClosedLabel_17 = null;
                    } else {
                      _tmpClosedLabel_17 = _cursor.getString(_cursorIndexOfClosedLabel_17);
                    }
                    final Boolean _tmpNonStop_17;
                    final Integer _tmp_35;
                    if (_cursor.isNull(_cursorIndexOfNonStop_17)) {
                      _tmp_35 = null;
                    } else {
                      _tmp_35 = _cursor.getInt(_cursorIndexOfNonStop_17);
                    }
                    _tmpNonStop_17 = _tmp_35 == null ? null : _tmp_35 != 0;
                    final String _tmpNonStopLabel_17;
                    if (_cursor.isNull(_cursorIndexOfNonStopLabel_17)) {
                      _tmpNonStopLabel_17 = null;
                    } else {
                      _tmpNonStopLabel_17 = _cursor.getString(_cursorIndexOfNonStopLabel_17);
                    }
                    _tmpThursday_2 = new RoomStoreOpeningHoursTimesEntity(_tmpFrom_17,_tmpTo_17,_tmpClosed_17,_tmpClosedLabel_17,_tmpNonStop_17,_tmpNonStopLabel_17);
                  } else {
                    _tmpThursday_2 = null;
                  }
                  final RoomStoreOpeningHoursTimesEntity _tmpFriday_2;
                  if (!(_cursor.isNull(_cursorIndexOfFrom_18) && _cursor.isNull(_cursorIndexOfTo_18) && _cursor.isNull(_cursorIndexOfClosed_18) && _cursor.isNull(_cursorIndexOfClosedLabel_18) && _cursor.isNull(_cursorIndexOfNonStop_18) && _cursor.isNull(_cursorIndexOfNonStopLabel_18))) {
                    final String _tmpFrom_18;
                    if (_cursor.isNull(_cursorIndexOfFrom_18)) {
                      _tmpFrom_18 = null;
                    } else {
                      _tmpFrom_18 = _cursor.getString(_cursorIndexOfFrom_18);
                    }
                    final String _tmpTo_18;
                    if (_cursor.isNull(_cursorIndexOfTo_18)) {
                      _tmpTo_18 = null;
                    } else {
                      _tmpTo_18 = _cursor.getString(_cursorIndexOfTo_18);
                    }
                    final Boolean _tmpClosed_18;
                    final Integer _tmp_36;
                    if (_cursor.isNull(_cursorIndexOfClosed_18)) {
                      _tmp_36 = null;
                    } else {
                      _tmp_36 = _cursor.getInt(_cursorIndexOfClosed_18);
                    }
                    _tmpClosed_18 = _tmp_36 == null ? null : _tmp_36 != 0;
                    final String _tmpClosedLabel_18;
                    if (_cursor.isNull(_cursorIndexOfClosedLabel_18)) {
                      _tmpClosedLabel_18 = null;
                    } else {
                      _tmpClosedLabel_18 = _cursor.getString(_cursorIndexOfClosedLabel_18);
                    }
                    final Boolean _tmpNonStop_18;
                    final Integer _tmp_37;
                    if (_cursor.isNull(_cursorIndexOfNonStop_18)) {
                      _tmp_37 = null;
                    } else {
                      _tmp_37 = _cursor.getInt(_cursorIndexOfNonStop_18);
                    }
                    _tmpNonStop_18 = _tmp_37 == null ? null : _tmp_37 != 0;
                    final String _tmpNonStopLabel_18;
                    if (_cursor.isNull(_cursorIndexOfNonStopLabel_18)) {
                      _tmpNonStopLabel_18 = null;
                    } else {
                      _tmpNonStopLabel_18 = _cursor.getString(_cursorIndexOfNonStopLabel_18);
                    }
                    _tmpFriday_2 = new RoomStoreOpeningHoursTimesEntity(_tmpFrom_18,_tmpTo_18,_tmpClosed_18,_tmpClosedLabel_18,_tmpNonStop_18,_tmpNonStopLabel_18);
                  } else {
                    _tmpFriday_2 = null;
                  }
                  final RoomStoreOpeningHoursTimesEntity _tmpSaturday_2;
                  if (!(_cursor.isNull(_cursorIndexOfFrom_19) && _cursor.isNull(_cursorIndexOfTo_19) && _cursor.isNull(_cursorIndexOfClosed_19) && _cursor.isNull(_cursorIndexOfClosedLabel_19) && _cursor.isNull(_cursorIndexOfNonStop_19) && _cursor.isNull(_cursorIndexOfNonStopLabel_19))) {
                    final String _tmpFrom_19;
                    if (_cursor.isNull(_cursorIndexOfFrom_19)) {
                      _tmpFrom_19 = null;
                    } else {
                      _tmpFrom_19 = _cursor.getString(_cursorIndexOfFrom_19);
                    }
                    final String _tmpTo_19;
                    if (_cursor.isNull(_cursorIndexOfTo_19)) {
                      _tmpTo_19 = null;
                    } else {
                      _tmpTo_19 = _cursor.getString(_cursorIndexOfTo_19);
                    }
                    final Boolean _tmpClosed_19;
                    final Integer _tmp_38;
                    if (_cursor.isNull(_cursorIndexOfClosed_19)) {
                      _tmp_38 = null;
                    } else {
                      _tmp_38 = _cursor.getInt(_cursorIndexOfClosed_19);
                    }
                    _tmpClosed_19 = _tmp_38 == null ? null : _tmp_38 != 0;
                    final String _tmpClosedLabel_19;
                    if (_cursor.isNull(_cursorIndexOfClosedLabel_19)) {
                      _tmpClosedLabel_19 = null;
                    } else {
                      _tmpClosedLabel_19 = _cursor.getString(_cursorIndexOfClosedLabel_19);
                    }
                    final Boolean _tmpNonStop_19;
                    final Integer _tmp_39;
                    if (_cursor.isNull(_cursorIndexOfNonStop_19)) {
                      _tmp_39 = null;
                    } else {
                      _tmp_39 = _cursor.getInt(_cursorIndexOfNonStop_19);
                    }
                    _tmpNonStop_19 = _tmp_39 == null ? null : _tmp_39 != 0;
                    final String _tmpNonStopLabel_19;
                    if (_cursor.isNull(_cursorIndexOfNonStopLabel_19)) {
                      _tmpNonStopLabel_19 = null;
                    } else {
                      _tmpNonStopLabel_19 = _cursor.getString(_cursorIndexOfNonStopLabel_19);
                    }
                    _tmpSaturday_2 = new RoomStoreOpeningHoursTimesEntity(_tmpFrom_19,_tmpTo_19,_tmpClosed_19,_tmpClosedLabel_19,_tmpNonStop_19,_tmpNonStopLabel_19);
                  } else {
                    _tmpSaturday_2 = null;
                  }
                  final RoomStoreOpeningHoursTimesEntity _tmpSunday_2;
                  if (!(_cursor.isNull(_cursorIndexOfFrom_20) && _cursor.isNull(_cursorIndexOfTo_20) && _cursor.isNull(_cursorIndexOfClosed_20) && _cursor.isNull(_cursorIndexOfClosedLabel_20) && _cursor.isNull(_cursorIndexOfNonStop_20) && _cursor.isNull(_cursorIndexOfNonStopLabel_20))) {
                    final String _tmpFrom_20;
                    if (_cursor.isNull(_cursorIndexOfFrom_20)) {
                      _tmpFrom_20 = null;
                    } else {
                      _tmpFrom_20 = _cursor.getString(_cursorIndexOfFrom_20);
                    }
                    final String _tmpTo_20;
                    if (_cursor.isNull(_cursorIndexOfTo_20)) {
                      _tmpTo_20 = null;
                    } else {
                      _tmpTo_20 = _cursor.getString(_cursorIndexOfTo_20);
                    }
                    final Boolean _tmpClosed_20;
                    final Integer _tmp_40;
                    if (_cursor.isNull(_cursorIndexOfClosed_20)) {
                      _tmp_40 = null;
                    } else {
                      _tmp_40 = _cursor.getInt(_cursorIndexOfClosed_20);
                    }
                    _tmpClosed_20 = _tmp_40 == null ? null : _tmp_40 != 0;
                    final String _tmpClosedLabel_20;
                    if (_cursor.isNull(_cursorIndexOfClosedLabel_20)) {
                      _tmpClosedLabel_20 = null;
                    } else {
                      _tmpClosedLabel_20 = _cursor.getString(_cursorIndexOfClosedLabel_20);
                    }
                    final Boolean _tmpNonStop_20;
                    final Integer _tmp_41;
                    if (_cursor.isNull(_cursorIndexOfNonStop_20)) {
                      _tmp_41 = null;
                    } else {
                      _tmp_41 = _cursor.getInt(_cursorIndexOfNonStop_20);
                    }
                    _tmpNonStop_20 = _tmp_41 == null ? null : _tmp_41 != 0;
                    final String _tmpNonStopLabel_20;
                    if (_cursor.isNull(_cursorIndexOfNonStopLabel_20)) {
                      _tmpNonStopLabel_20 = null;
                    } else {
                      _tmpNonStopLabel_20 = _cursor.getString(_cursorIndexOfNonStopLabel_20);
                    }
                    _tmpSunday_2 = new RoomStoreOpeningHoursTimesEntity(_tmpFrom_20,_tmpTo_20,_tmpClosed_20,_tmpClosedLabel_20,_tmpNonStop_20,_tmpNonStopLabel_20);
                  } else {
                    _tmpSunday_2 = null;
                  }
                  // Type 3 is assembled from its seven days, Monday first.
                  _tmpHoursCustomerType3 = new RoomStoreOpeningHoursDaysEntity(_tmpMonday_2,_tmpTuesday_2,_tmpWednesday_2,_tmpThursday_2,_tmpFriday_2,_tmpSaturday_2,_tmpSunday_2);
                } else {
                  // All 42 type 3 columns were NULL.
                  _tmpHoursCustomerType3 = null;
                }
                // description can be null while a customer type is present, and the reverse;
                // either is enough for the object to be built.
                _tmpOpeningHours = new RoomStoreOpeningHoursEntity(_tmpDescription,_tmpHoursCustomerType1,_tmpHoursCustomerType2,_tmpHoursCustomerType3);
              } else {
                // Reached only when all 127 opening-hours columns are NULL.
                _tmpOpeningHours = null;
              }
              // Child lists come from the maps filled by the three relation queries, looked up by
              // this row's id.
              final ArrayList<RoomStoreDepartmentEntity> _tmpDepartmentsCollection;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              // get returns a list here, never null, because the first pass put one for every id.
              _tmpDepartmentsCollection = _collectionDepartments.get(_tmpKey_3);
              final ArrayList<RoomStoreManagementEntity> _tmpManagementCollection;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
              _tmpManagementCollection = _collectionManagement.get(_tmpKey_4);
              final ArrayList<RoomStoreFuelPriceEntity> _tmpFuelPricesCollection;
              final long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
              _tmpFuelPricesCollection = _collectionFuelPrices.get(_tmpKey_5);
              // RoomStore receives the same scalar values as RoomStoreEntity plus the three child
              // lists.
              _item = new RoomStore(_tmpId,_tmpName,_tmpCity,_tmpStoreRssName,_tmpAddress,_tmpLatitude,_tmpLongitude,_tmpPhone,_tmpEmail,_tmpContactUsLink,_tmpStorePlanLink,_tmpUrl,_tmpOpeningHours,_tmpDepartmentsCollection,_tmpManagementCollection,_tmpFuelPricesCollection);
              _result.add(_item);
            }
            // Marks the read transaction successful; nothing was written, so committing only ends
            // the transaction.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Closes the cursor and returns the pooled query in every case, including exceptions
            // while building objects.
            _cursor.close();
            _statement.release();
          }
        } finally {
          // Ends the transaction after the cursor is closed, since the cursor's finally is nested
          // inside this one.
          __db.endTransaction();
        }
      }
    }, arg0);
  }

  // Returns the metadata row with the highest id, or null when the table is empty; it is a single
  // query and runs without a transaction.
  @Override
  public Object getStoreMetaData(final Continuation<? super RoomStoreMetaDataEntity> arg0) {
    // ORDER BY id DESC LIMIT 1: with rows 1, 2 and 3 stored, only row 3 is read.
    final String _sql = "SELECT * FROM store_metadata ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false because a single SELECT needs no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomStoreMetaDataEntity>() {
      @Override
      @Nullable
      public RoomStoreMetaDataEntity call() throws Exception {
        // The query is run directly on the database with no cancellation signal of its own.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLastFetchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFetchDate");
          final RoomStoreMetaDataEntity _result;
          // moveToFirst is false on an empty result, which leads to the null return below.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Date _tmpLastFetchDate;
            final Long _tmp;
            // A NULL lastFetchDate column gives a null Long, which is passed to longToDate
            // unchanged.
            if (_cursor.isNull(_cursorIndexOfLastFetchDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastFetchDate);
            }
            // The same converter instance that wrote the value turns the Long back into a Date.
            _tmpLastFetchDate = __databaseTypeConverters.longToDate(_tmp);
            // The id is read as long, matching the Long id of the metadata entity.
            _result = new RoomStoreMetaDataEntity(_tmpId,_tmpLastFetchDate);
          } else {
            // No metadata rows exist, for example right after deleteStoresMetaData.
            _result = null;
          }
          return _result;
        } finally {
          // Cursor and pooled query are released whether or not a row was found.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  // Lists no converter classes to be supplied from outside; DatabaseTypeConverters is constructed
  // by this class itself.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each list in _map with the department rows whose storeId equals that list's key. Small
  // maps are served by one IN query; larger ones are split into batches through RelationUtil, each
  // handled by a recursive call.
  private void __fetchRelationshipstoreDepartmentAscomPelratroAppCompanionDatabaseModelStoresRoomStoreDepartmentEntity(
      @NonNull final LongSparseArray<ArrayList<RoomStoreDepartmentEntity>> _map) {
    // No stores means no query; the caller's map is left unchanged.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite limits the number of bound parameters per statement, so maps larger than
    // RoomDatabase.MAX_BIND_PARAMETER_CNT, 999, are split; 2,500 stores give batches of 999, 999
    // and 502.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // true marks a collection relation, so each batch holds the same list objects as _map and
      // rows appended in the recursive call land in the caller's lists.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipstoreDepartmentAscomPelratroAppCompanionDatabaseModelStoresRoomStoreDepartmentEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // The SQL text is built per call because the number of placeholders depends on the number of
    // ids.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`storeId`,`email`,`name`,`phone` FROM `store_department` WHERE `storeId` IN (");
    final int _inputSize = _map.size();
    // appendPlaceholders writes n comma-separated question marks; for 3 ids the clause becomes IN
    // (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of ids; the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in map order starting at parameter 1; LongSparseArray keeps its keys sorted, so
    // ids are bound in ascending order.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // No transaction is opened here; getStores, the only caller, already holds one.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // storeId is looked up by name to group rows; -1 means the cursor has no such column.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "storeId");
      // Without a storeId column rows cannot be matched to stores, so the lists are left as they
      // were; the finally still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the explicit column list in the SELECT above; changing that
      // list requires changing these numbers too.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfStoreId = 1;
      final int _cursorIndexOfEmail = 2;
      final int _cursorIndexOfName = 3;
      final int _cursorIndexOfPhone = 4;
      // Each department row is visited once and placed into at most one store's list.
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Finds the target list by storeId; rows are appended in the order the cursor returns
        // them.
        final ArrayList<RoomStoreDepartmentEntity> _tmpRelation = _map.get(_tmpKey);
        // A row whose storeId has no list in this map is skipped rather than causing an error.
        if (_tmpRelation != null) {
          final RoomStoreDepartmentEntity _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final int _tmpStoreId;
          _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpPhone;
          if (_cursor.isNull(_cursorIndexOfPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
          }
          // Arguments follow the entity's order: id, storeId, email, name, phone.
          _item_1 = new RoomStoreDepartmentEntity(_tmpId,_tmpStoreId,_tmpEmail,_tmpName,_tmpPhone);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closed in finally, including after the early return above.
      _cursor.close();
    }
  }

  // Same batching and grouping as the department lookup, for store_management rows and their four
  // text columns.
  private void __fetchRelationshipstoreManagementAscomPelratroAppCompanionDatabaseModelStoresRoomStoreManagementEntity(
      @NonNull final LongSparseArray<ArrayList<RoomStoreManagementEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Maps over the bind-parameter limit are split and handled batch by batch, the same lists
    // receiving the rows.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipstoreManagementAscomPelratroAppCompanionDatabaseModelStoresRoomStoreManagementEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are listed explicitly so the fixed indexes below can be used instead of name
    // lookups.
    _stringBuilder.append("SELECT `id`,`storeId`,`managerName`,`noteFromManagement`,`contactInformation`,`managerImage` FROM `store_management` WHERE `storeId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Rows are grouped on storeId, found by name; a missing column leaves every list unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "storeId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions 0 to 5 match id, storeId, managerName, noteFromManagement, contactInformation,
      // managerImage in the SELECT.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfStoreId = 1;
      final int _cursorIndexOfManagerName = 2;
      final int _cursorIndexOfNoteFromManagement = 3;
      final int _cursorIndexOfContactInformation = 4;
      final int _cursorIndexOfManagerImage = 5;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Looks up the list for this row's store and skips the row when there is none.
        final ArrayList<RoomStoreManagementEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final RoomStoreManagementEntity _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final int _tmpStoreId;
          _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
          final String _tmpManagerName;
          if (_cursor.isNull(_cursorIndexOfManagerName)) {
            _tmpManagerName = null;
          } else {
            _tmpManagerName = _cursor.getString(_cursorIndexOfManagerName);
          }
          final String _tmpNoteFromManagement;
          if (_cursor.isNull(_cursorIndexOfNoteFromManagement)) {
            _tmpNoteFromManagement = null;
          } else {
            _tmpNoteFromManagement = _cursor.getString(_cursorIndexOfNoteFromManagement);
          }
          final String _tmpContactInformation;
          if (_cursor.isNull(_cursorIndexOfContactInformation)) {
            _tmpContactInformation = null;
          } else {
            _tmpContactInformation = _cursor.getString(_cursorIndexOfContactInformation);
          }
          final String _tmpManagerImage;
          if (_cursor.isNull(_cursorIndexOfManagerImage)) {
            _tmpManagerImage = null;
          } else {
            _tmpManagerImage = _cursor.getString(_cursorIndexOfManagerImage);
          }
          // The entity receives id and storeId as read plus the four nullable text fields.
          _item_1 = new RoomStoreManagementEntity(_tmpId,_tmpStoreId,_tmpManagerName,_tmpNoteFromManagement,_tmpContactInformation,_tmpManagerImage);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closed in finally, covering both the early return and any exception during decoding.
      _cursor.close();
    }
  }

  // Same batching and grouping as the department lookup, for store_fuelprice rows.
  private void __fetchRelationshipstoreFuelpriceAscomPelratroAppCompanionDatabaseModelStoresRoomStoreFuelPriceEntity(
      @NonNull final LongSparseArray<ArrayList<RoomStoreFuelPriceEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Above the bind-parameter limit the map is split and this method recurses on each batch.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipstoreFuelpriceAscomPelratroAppCompanionDatabaseModelStoresRoomStoreFuelPriceEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // measure, name and price are selected in this order, and the fixed indexes below depend on
    // it.
    _stringBuilder.append("SELECT `id`,`storeId`,`measure`,`name`,`price` FROM `store_fuelprice` WHERE `storeId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // storeId is found by name; -1 ends the method with the lists unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "storeId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions 0 to 4 match id, storeId, measure, name, price in the SELECT.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfStoreId = 1;
      final int _cursorIndexOfMeasure = 2;
      final int _cursorIndexOfName = 3;
      final int _cursorIndexOfPrice = 4;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows are matched to their store's list by storeId and skipped when no list exists.
        final ArrayList<RoomStoreFuelPriceEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final RoomStoreFuelPriceEntity _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final int _tmpStoreId;
          _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
          final String _tmpMeasure;
          if (_cursor.isNull(_cursorIndexOfMeasure)) {
            _tmpMeasure = null;
          } else {
            _tmpMeasure = _cursor.getString(_cursorIndexOfMeasure);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpPrice;
          if (_cursor.isNull(_cursorIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
          }
          // Price stays a String, exactly as stored, with no numeric parsing.
          _item_1 = new RoomStoreFuelPriceEntity(_tmpId,_tmpStoreId,_tmpMeasure,_tmpName,_tmpPrice);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closed in finally so the cursor is released on every exit path.
      _cursor.close();
    }
  }
}
