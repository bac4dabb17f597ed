/*
 * Implements the abstract Database on Room: it creates, validates, drops and empties twenty-three
 * SQLite tables, and hands out one lazily built accessor object per store interface. Room passes
 * its configuration to createOpenHelper, and the RoomOpenHelper callback returned there runs
 * createAllTables on a new file, dropAllTables on a destructive upgrade, and onValidateSchema to
 * compare each live table with its expected layout. onOpen stores the opened handle and starts the
 * invalidation tracker, whose table list from createInvalidationTracker must name every table
 * created here. The accessor getters share this instance's monitor and pass this database to each
 * implementation they build.
 */
package com.nornetor.newadvantagenx.data.persistent;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.AssessmentDaoImpl;
import app.data.BundleStore;
import app.data.CertificateDaoImpl;
import app.data.ContentDaoImpl;
import app.data.DataProvider;
import app.data.EntryListStore;
import app.data.EntryStore;
import app.data.HomescreenDaoImpl;
import app.data.HtmlSectionDaoImpl;
import app.data.ItemListSource;
import app.data.ItemRepository;
import app.data.LocalDataStore;
import app.data.MainDao;
import app.data.PreferenceStore;
import app.data.ResourceDaoImpl;
import app.data.SessionStore;
import app.data.SettingsStore;
import app.data.StatisticsDaoImpl;
import app.data.StatusStore;
import app.data.TagDaoImpl;
import app.data.TitleDaoImpl;
import app.data.TitleSuggestionDaoImpl;
import app.data.TitleTagDaoImpl;
import app.data.TitlesHistoryDao;

/**
 * Each table appears in five lists that must agree whenever the schema changes: createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Database_Impl extends Database {
  // Accessor caches, one per store interface, each null until its getter first runs. volatile
  // makes the reference written inside the synchronized block visible to threads that read it on
  // the unlocked fast path, so they never see a half-built object.
  private volatile EntryStore entryStore;

  // Filled by getItemRepository with a TagDaoImpl.
  private volatile ItemRepository itemRepository;

  // Filled by getSessionStore with a TitleTagDaoImpl.
  private volatile SessionStore sessionStore;

  // Filled by getMainDao with a TitleDaoImpl.
  private volatile MainDao mainDao;

  // Filled by getPreferenceStore with a ResourceDaoImpl.
  private volatile PreferenceStore preferenceStore;

  // Filled by getEntryListStore with a HomescreenDaoImpl.
  private volatile EntryListStore entryListStore;

  // Filled by getDataProvider with a TitlesHistoryDao.
  private volatile DataProvider dataProvider;

  // Filled by getBundleStore with a TitleSuggestionDaoImpl.
  private volatile BundleStore bundleStore;

  // Filled by getStatusStore with a StatisticsDaoImpl.
  private volatile StatusStore statusStore;

  // Filled by getSettingsStore with an HtmlSectionDaoImpl.
  private volatile SettingsStore settingsStore;

  // Filled by getItemListSource with a CertificateDaoImpl.
  private volatile ItemListSource itemListSource;

  // Filled by getLocalDataStore with an AssessmentDaoImpl.
  private volatile LocalDataStore localDataStore;

  // Uses double-checked lazy creation. Once the field is set, the first read returns without
  // locking. Otherwise the method locks this database and checks again, so two threads racing on
  // the first call build only one AssessmentDaoImpl and both receive it.
  @Override
  public LocalDataStore getLocalDataStore() {
    // Fast path: a non-null value was fully built before it was published through the volatile
    // field.
    if (localDataStore != null) {
      return localDataStore;
    } else {
      // The lock is this database object, the same monitor every other getter here uses, so first
      // calls to different getters wait for each other briefly.
      synchronized(this) {
        // Second check inside the lock, because another thread may have built the instance while
        // this one waited for the monitor.
        if(localDataStore == null) {
          // The implementation receives this database, so every query it runs goes through the
          // open helper and invalidation tracker of this instance.
          localDataStore = new AssessmentDaoImpl(this);
        }
        // Returning inside the lock yields whichever instance was stored first, by this thread or
        // by the one that won the race.
        return localDataStore;
      }
    }
  }

  // Same double-checked pattern as getLocalDataStore: on the first call it builds a
  // CertificateDaoImpl bound to this database, and it returns that one instance on every later
  // call.
  @Override
  public ItemListSource getItemListSource() {
    if (itemListSource != null) {
      return itemListSource;
    } else {
      synchronized(this) {
        if(itemListSource == null) {
          itemListSource = new CertificateDaoImpl(this);
        }
        return itemListSource;
      }
    }
  }

  // Same double-checked pattern: on the first call it builds a ContentDaoImpl for the EntryStore
  // interface, and it reuses that instance afterwards.
  @Override
  public EntryStore getEntryStore() {
    if (entryStore != null) {
      return entryStore;
    } else {
      synchronized(this) {
        if(entryStore == null) {
          entryStore = new ContentDaoImpl(this);
        }
        return entryStore;
      }
    }
  }

  // Same double-checked pattern: it builds an HtmlSectionDaoImpl once and caches it in
  // settingsStore.
  @Override
  public SettingsStore getSettingsStore() {
    if (settingsStore != null) {
      return settingsStore;
    } else {
      synchronized(this) {
        if(settingsStore == null) {
          settingsStore = new HtmlSectionDaoImpl(this);
        }
        return settingsStore;
      }
    }
  }

  // Same double-checked pattern: it builds a HomescreenDaoImpl once and caches it in
  // entryListStore.
  @Override
  public EntryListStore getEntryListStore() {
    if (entryListStore != null) {
      return entryListStore;
    } else {
      synchronized(this) {
        if(entryListStore == null) {
          entryListStore = new HomescreenDaoImpl(this);
        }
        return entryListStore;
      }
    }
  }

  // Same double-checked pattern: it builds a TitleTagDaoImpl once and caches it in sessionStore.
  @Override
  public SessionStore getSessionStore() {
    if (sessionStore != null) {
      return sessionStore;
    } else {
      synchronized(this) {
        if(sessionStore == null) {
          sessionStore = new TitleTagDaoImpl(this);
        }
        return sessionStore;
      }
    }
  }

  // Same double-checked pattern: it builds a ResourceDaoImpl once and caches it in
  // preferenceStore.
  @Override
  public PreferenceStore getPreferenceStore() {
    if (preferenceStore != null) {
      return preferenceStore;
    } else {
      synchronized(this) {
        if(preferenceStore == null) {
          preferenceStore = new ResourceDaoImpl(this);
        }
        return preferenceStore;
      }
    }
  }

  // Same double-checked pattern: it builds a StatisticsDaoImpl once and caches it in statusStore.
  @Override
  public StatusStore getStatusStore() {
    if (statusStore != null) {
      return statusStore;
    } else {
      synchronized(this) {
        if(statusStore == null) {
          statusStore = new StatisticsDaoImpl(this);
        }
        return statusStore;
      }
    }
  }

  // Same double-checked pattern: it builds a TagDaoImpl once and caches it in itemRepository.
  @Override
  public ItemRepository getItemRepository() {
    if (itemRepository != null) {
      return itemRepository;
    } else {
      synchronized(this) {
        if(itemRepository == null) {
          itemRepository = new TagDaoImpl(this);
        }
        return itemRepository;
      }
    }
  }

  // Same double-checked pattern: it builds a TitleSuggestionDaoImpl once and caches it in
  // bundleStore.
  @Override
  public BundleStore getBundleStore() {
    if (bundleStore != null) {
      return bundleStore;
    } else {
      synchronized(this) {
        if(bundleStore == null) {
          bundleStore = new TitleSuggestionDaoImpl(this);
        }
        return bundleStore;
      }
    }
  }

  // Same double-checked pattern: it builds a TitleDaoImpl once and caches it in mainDao.
  @Override
  public MainDao getMainDao() {
    if (mainDao != null) {
      return mainDao;
    } else {
      synchronized(this) {
        if(mainDao == null) {
          mainDao = new TitleDaoImpl(this);
        }
        return mainDao;
      }
    }
  }

  // Same double-checked pattern: it builds a TitlesHistoryDao once and caches it in dataProvider.
  @Override
  public DataProvider getDataProvider() {
    if (dataProvider != null) {
      return dataProvider;
    } else {
      synchronized(this) {
        if(dataProvider == null) {
          dataProvider = new TitlesHistoryDao(this);
        }
        return dataProvider;
      }
    }
  }

  // Builds the tracker Room uses to tell observers which tables changed after a write.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no table here has a shadow-table mapping of the kind full-text tables use.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because no view is declared, so no view name has to be expanded into its underlying
    // tables.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists all twenty-three tables from createAllTables. A table left out of this list could not
    // be observed, and in Room, adding an observer for an unlisted name throws.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "certificates","completedTitles","contents","homeHtmlSection","homescreen","profileTitlesHistory","resources","rubiconTitlesHistory","searchSuggestions","statistics","tagDescription","tags","titleDescription","titles","titlesHistory","titleSuggestions","titlesTagsRelationship","assessments","assessmentQuestions","attemptAnswersTable","AssessmentsQuestionsCrossRef","AnswerEntity","assessmentsAttempts");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper drives the open lifecycle. Delegate(2) sets schema version 2. The two
    // trailing strings are the identity hash and the legacy hash, which it compares with the value
    // in room_master_table when a file is opened; if neither matches, it stops the open with an
    // exception rather than reading tables whose layout differs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The key is the TEXT id alone, so inserting a second certificate with an existing id
        // collides with the stored row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `certificates` (`id` TEXT NOT NULL, `certificate_name` TEXT NOT NULL, `certificateDateCreated` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `completedTitles` (`titleId` TEXT NOT NULL, PRIMARY KEY(`titleId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contents` (`content_id` TEXT NOT NULL, `contentType` TEXT, `downloaded` INTEGER NOT NULL, `downloaded_file_size` INTEGER NOT NULL, `loading` INTEGER NOT NULL, `packageUrl` TEXT, `start_page` TEXT, `streamUrl` TEXT, `additionalType` TEXT NOT NULL, PRIMARY KEY(`content_id`))");
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it on insert and does not
        // reuse a value freed by a deleted row. homescreen and rubiconTitlesHistory use the same
        // scheme.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `homeHtmlSection` (`htmlUrl` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `homescreen` (`limitvalue` INTEGER NOT NULL, `next` TEXT, `offsetvalue` INTEGER NOT NULL, `position` INTEGER NOT NULL, `previous` TEXT, `tagId` TEXT, `totalvalue` INTEGER NOT NULL, `type` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profileTitlesHistory` (`titleId` TEXT NOT NULL, `last_accessed` INTEGER NOT NULL, PRIMARY KEY(`titleId`))");
        // Composite key (contentID, deviceType): one contentID can hold one row per deviceType,
        // and only a repeated pair collides.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `resources` (`canDownload` INTEGER NOT NULL, `canStream` INTEGER NOT NULL, `contentID` TEXT NOT NULL, `contentType` TEXT, `deviceType` TEXT NOT NULL, `packageUrl` TEXT, `resourceID` TEXT, PRIMARY KEY(`contentID`, `deviceType`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rubiconTitlesHistory` (`last_accessed` INTEGER NOT NULL, `title_content_type` TEXT NOT NULL, `title_score` TEXT NOT NULL, `title_status` TEXT NOT NULL, `title_time_spent` TEXT NOT NULL, `title_title` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `searchSuggestions` (`searchSuggestion` TEXT NOT NULL, `searchSuggestionDate` TEXT NOT NULL, PRIMARY KEY(`searchSuggestion`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `statistics` (`completed` INTEGER NOT NULL, `dueDate` TEXT NOT NULL, `failed` INTEGER NOT NULL, `inProgress` INTEGER NOT NULL, `lastUpdateDate` INTEGER NOT NULL, `notStarted` INTEGER NOT NULL, `titleID` TEXT NOT NULL, `total` INTEGER NOT NULL, PRIMARY KEY(`titleID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tagDescription` (`id` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tags` (`tagID` TEXT NOT NULL, `tagImgSet` TEXT, `tagName` TEXT, `tagisRoot` INTEGER NOT NULL, PRIMARY KEY(`tagID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `titleDescription` (`id` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // contentID is NOT NULL but not part of the key; titleId alone identifies a row, even
        // though it is the eighth column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `titles` (`assignmentLevel` TEXT, `contentID` TEXT NOT NULL, `imageSetId` TEXT, `parent_href` TEXT, `self_href` TEXT, `server_title_status` TEXT, `time_spent` INTEGER NOT NULL, `titleId` TEXT NOT NULL, `title_due_date` INTEGER NOT NULL, `title_last_launch_date` TEXT, `title_name` TEXT, `title_score` INTEGER NOT NULL, `title_status` TEXT, PRIMARY KEY(`titleId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `titlesHistory` (`title_id` TEXT NOT NULL, `last_accessed` INTEGER NOT NULL, PRIMARY KEY(`title_id`))");
        // order is quoted with backticks because ORDER is an SQL keyword, and any handwritten
        // query on this column needs the same quoting.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `titleSuggestions` (`suggestion_title_id` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`suggestion_title_id`))");
        // Key order is childID, position, parentId. That is why the validation below gives childID
        // key position 1, position 2 and parentId 3, even though parentId is the first column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `titlesTagsRelationship` (`parentId` TEXT NOT NULL, `childID` TEXT NOT NULL, `position` INTEGER NOT NULL, `prerequisites` TEXT, PRIMARY KEY(`childID`, `position`, `parentId`))");
        // Composite key (id, titleId): the same assessment id can be stored once for each titleId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `assessments` (`description` TEXT NOT NULL, `flow` TEXT NOT NULL, `id` TEXT NOT NULL, `titleId` TEXT NOT NULL, `maxNumberOfAttempts` INTEGER NOT NULL, `timeToCompleteInSeconds` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `remainingQuestions` INTEGER NOT NULL, `assessmentUserId` TEXT NOT NULL, PRIMARY KEY(`id`, `titleId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `assessmentQuestions` (`questionId` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `points` INTEGER NOT NULL, `text` TEXT NOT NULL, `type` INTEGER NOT NULL, `zeroBasedIndex` INTEGER NOT NULL, PRIMARY KEY(`questionId`))");
        // Three-part key: rows with the same attemptId and questionId are told apart by answerId,
        // so a question can hold several answer rows within one attempt.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attemptAnswersTable` (`attemptId` TEXT NOT NULL, `questionId` INTEGER NOT NULL, `answerId` INTEGER NOT NULL, `answerText` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`attemptId`, `questionId`, `answerId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AssessmentsQuestionsCrossRef` (`id` TEXT NOT NULL, `questionId` INTEGER NOT NULL, PRIMARY KEY(`id`, `questionId`))");
        // Key order (id, questionId) differs from column order, so validation gives id key
        // position 1 and questionId position 2.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AnswerEntity` (`questionId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `text` TEXT NOT NULL, PRIMARY KEY(`id`, `questionId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `assessmentsAttempts` (`assessmentId` TEXT NOT NULL, `attemptId` TEXT NOT NULL, `startDate` INTEGER NOT NULL, `finishDate` INTEGER NOT NULL, `assessmentUserId` TEXT NOT NULL, PRIMARY KEY(`assessmentId`, `attemptId`))");
        // Room's bookkeeping table. It is absent from dropAllTables, clearAllTables and the
        // tracker list, so it survives a destructive drop and a clear.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE against a fixed id keeps exactly one row, so running createAllTables
        // again after a drop overwrites the hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4133beb649fd139b508968caffdf07cf')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `certificates`");
        _db.execSQL("DROP TABLE IF EXISTS `completedTitles`");
        _db.execSQL("DROP TABLE IF EXISTS `contents`");
        _db.execSQL("DROP TABLE IF EXISTS `homeHtmlSection`");
        _db.execSQL("DROP TABLE IF EXISTS `homescreen`");
        _db.execSQL("DROP TABLE IF EXISTS `profileTitlesHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `resources`");
        _db.execSQL("DROP TABLE IF EXISTS `rubiconTitlesHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `searchSuggestions`");
        _db.execSQL("DROP TABLE IF EXISTS `statistics`");
        _db.execSQL("DROP TABLE IF EXISTS `tagDescription`");
        _db.execSQL("DROP TABLE IF EXISTS `tags`");
        _db.execSQL("DROP TABLE IF EXISTS `titleDescription`");
        _db.execSQL("DROP TABLE IF EXISTS `titles`");
        _db.execSQL("DROP TABLE IF EXISTS `titlesHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `titleSuggestions`");
        _db.execSQL("DROP TABLE IF EXISTS `titlesTagsRelationship`");
        _db.execSQL("DROP TABLE IF EXISTS `assessments`");
        _db.execSQL("DROP TABLE IF EXISTS `assessmentQuestions`");
        _db.execSQL("DROP TABLE IF EXISTS `attemptAnswersTable`");
        _db.execSQL("DROP TABLE IF EXISTS `AssessmentsQuestionsCrossRef`");
        _db.execSQL("DROP TABLE IF EXISTS `AnswerEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `assessmentsAttempts`");
        // mCallbacks is null when no callback was registered, hence the guard; the index loop
        // visits the callbacks in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker starts, so the tracker and any callback querying
        // through this database use the handle just opened.
        mDatabase = _db;
        // Sets up change tracking on this connection before the callbacks run, so writes they make
        // are already observed.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's full-text content-sync triggers before migration SQL runs, so the
        // migrations can alter tables without those triggers firing.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity hint equals the column count, here 3, and each block below follows the same
        // rule.
        final HashMap<String, TableInfo.Column> _columnsCertificates = new HashMap<String, TableInfo.Column>(3);
        // The Column arguments are the name, declared type, not-null flag, position in the primary
        // key (1-based, 0 for non-key columns), default value and origin. Here id is key position
        // 1. Changing any of these without a matching migration makes the comparison fail.
        _columnsCertificates.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificates.put("certificate_name", new TableInfo.Column("certificate_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificates.put("certificateDateCreated", new TableInfo.Column("certificateDateCreated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The foreign-key and index sets are empty because the CREATE statement declares neither.
        // TableInfo equality also compares them, so adding an index to the table means adding it
        // here too.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCertificates = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCertificates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCertificates = new TableInfo("certificates", _columnsCertificates, _foreignKeysCertificates, _indicesCertificates);
        final TableInfo _existingCertificates = TableInfo.read(_db, "certificates");
        // equals compares name, columns, foreign keys and indices. Column equality goes by type
        // affinity rather than exact spelling, so TEXT against INTEGER fails while another
        // spelling with the same affinity passes.
        if (! _infoCertificates.equals(_existingCertificates)) {
          // Returning at once skips every later table, so one run reports only the first mismatch,
          // even when several tables differ.
          return new RoomOpenHelper.ValidationResult(false, "certificates(com.nornetor.newadvantagenx.data.persistent.entities.CertificateEntity).\n"
                  + " Expected:\n" + _infoCertificates + "\n"
                  + " Found:\n" + _existingCertificates);
        }
        // A single-column table whose only column, titleId, is also the whole key.
        final HashMap<String, TableInfo.Column> _columnsCompletedTitles = new HashMap<String, TableInfo.Column>(1);
        _columnsCompletedTitles.put("titleId", new TableInfo.Column("titleId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCompletedTitles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCompletedTitles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCompletedTitles = new TableInfo("completedTitles", _columnsCompletedTitles, _foreignKeysCompletedTitles, _indicesCompletedTitles);
        final TableInfo _existingCompletedTitles = TableInfo.read(_db, "completedTitles");
        if (! _infoCompletedTitles.equals(_existingCompletedTitles)) {
          return new RoomOpenHelper.ValidationResult(false, "completedTitles(com.nornetor.newadvantagenx.data.persistent.entities.CompletedTitleEntity).\n"
                  + " Expected:\n" + _infoCompletedTitles + "\n"
                  + " Found:\n" + _existingCompletedTitles);
        }
        // Nullability must follow the CREATE statement: contentType, packageUrl, start_page and
        // streamUrl are created without NOT NULL, so they carry false here. Flipping either side
        // alone breaks validation on the next open.
        final HashMap<String, TableInfo.Column> _columnsContents = new HashMap<String, TableInfo.Column>(9);
        _columnsContents.put("content_id", new TableInfo.Column("content_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContents.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContents.put("downloaded", new TableInfo.Column("downloaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContents.put("downloaded_file_size", new TableInfo.Column("downloaded_file_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContents.put("loading", new TableInfo.Column("loading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContents.put("packageUrl", new TableInfo.Column("packageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContents.put("start_page", new TableInfo.Column("start_page", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContents.put("streamUrl", new TableInfo.Column("streamUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContents.put("additionalType", new TableInfo.Column("additionalType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContents = new TableInfo("contents", _columnsContents, _foreignKeysContents, _indicesContents);
        final TableInfo _existingContents = TableInfo.read(_db, "contents");
        if (! _infoContents.equals(_existingContents)) {
          return new RoomOpenHelper.ValidationResult(false, "contents(com.nornetor.newadvantagenx.data.persistent.entities.ContentEntity).\n"
                  + " Expected:\n" + _infoContents + "\n"
                  + " Found:\n" + _existingContents);
        }
        // _id has key position 1 even though it is the last column, because key position follows
        // the PRIMARY KEY declaration, not column order.
        final HashMap<String, TableInfo.Column> _columnsHomeHtmlSection = new HashMap<String, TableInfo.Column>(2);
        _columnsHomeHtmlSection.put("htmlUrl", new TableInfo.Column("htmlUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeHtmlSection.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeHtmlSection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeHtmlSection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeHtmlSection = new TableInfo("homeHtmlSection", _columnsHomeHtmlSection, _foreignKeysHomeHtmlSection, _indicesHomeHtmlSection);
        final TableInfo _existingHomeHtmlSection = TableInfo.read(_db, "homeHtmlSection");
        if (! _infoHomeHtmlSection.equals(_existingHomeHtmlSection)) {
          return new RoomOpenHelper.ValidationResult(false, "homeHtmlSection(com.nornetor.newadvantagenx.data.persistent.entities.HomeHtmlSectionEntity).\n"
                  + " Expected:\n" + _infoHomeHtmlSection + "\n"
                  + " Found:\n" + _existingHomeHtmlSection);
        }
        // Three TEXT columns (next, previous, tagId, plus type) are nullable, while the INTEGER
        // columns are all NOT NULL; _id again holds key position 1 as the last column.
        final HashMap<String, TableInfo.Column> _columnsHomescreen = new HashMap<String, TableInfo.Column>(9);
        _columnsHomescreen.put("limitvalue", new TableInfo.Column("limitvalue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomescreen.put("next", new TableInfo.Column("next", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomescreen.put("offsetvalue", new TableInfo.Column("offsetvalue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomescreen.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomescreen.put("previous", new TableInfo.Column("previous", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomescreen.put("tagId", new TableInfo.Column("tagId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomescreen.put("totalvalue", new TableInfo.Column("totalvalue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomescreen.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomescreen.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomescreen = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomescreen = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomescreen = new TableInfo("homescreen", _columnsHomescreen, _foreignKeysHomescreen, _indicesHomescreen);
        final TableInfo _existingHomescreen = TableInfo.read(_db, "homescreen");
        if (! _infoHomescreen.equals(_existingHomescreen)) {
          return new RoomOpenHelper.ValidationResult(false, "homescreen(com.nornetor.newadvantagenx.data.persistent.entities.HomeItemEntity).\n"
                  + " Expected:\n" + _infoHomescreen + "\n"
                  + " Found:\n" + _existingHomescreen);
        }
        // titleId alone is the key, so each title has at most one row here.
        final HashMap<String, TableInfo.Column> _columnsProfileTitlesHistory = new HashMap<String, TableInfo.Column>(2);
        _columnsProfileTitlesHistory.put("titleId", new TableInfo.Column("titleId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileTitlesHistory.put("last_accessed", new TableInfo.Column("last_accessed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfileTitlesHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfileTitlesHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfileTitlesHistory = new TableInfo("profileTitlesHistory", _columnsProfileTitlesHistory, _foreignKeysProfileTitlesHistory, _indicesProfileTitlesHistory);
        final TableInfo _existingProfileTitlesHistory = TableInfo.read(_db, "profileTitlesHistory");
        if (! _infoProfileTitlesHistory.equals(_existingProfileTitlesHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "profileTitlesHistory(com.nornetor.newadvantagenx.data.persistent.entities.ProfileTitleEntity).\n"
                  + " Expected:\n" + _infoProfileTitlesHistory + "\n"
                  + " Found:\n" + _existingProfileTitlesHistory);
        }
        // Two key columns: contentID is position 1 and deviceType position 2, matching PRIMARY
        // KEY(contentID, deviceType). A third key column would need the next number, 3.
        final HashMap<String, TableInfo.Column> _columnsResources = new HashMap<String, TableInfo.Column>(7);
        _columnsResources.put("canDownload", new TableInfo.Column("canDownload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResources.put("canStream", new TableInfo.Column("canStream", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResources.put("contentID", new TableInfo.Column("contentID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResources.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResources.put("deviceType", new TableInfo.Column("deviceType", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResources.put("packageUrl", new TableInfo.Column("packageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResources.put("resourceID", new TableInfo.Column("resourceID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResources = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResources = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResources = new TableInfo("resources", _columnsResources, _foreignKeysResources, _indicesResources);
        final TableInfo _existingResources = TableInfo.read(_db, "resources");
        if (! _infoResources.equals(_existingResources)) {
          return new RoomOpenHelper.ValidationResult(false, "resources(com.nornetor.newadvantagenx.data.persistent.entities.ResourceEntity).\n"
                  + " Expected:\n" + _infoResources + "\n"
                  + " Found:\n" + _existingResources);
        }
        // Every column here is NOT NULL, including the TEXT fields title_score and
        // title_time_spent, so writers must supply a value for each.
        final HashMap<String, TableInfo.Column> _columnsRubiconTitlesHistory = new HashMap<String, TableInfo.Column>(7);
        _columnsRubiconTitlesHistory.put("last_accessed", new TableInfo.Column("last_accessed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRubiconTitlesHistory.put("title_content_type", new TableInfo.Column("title_content_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRubiconTitlesHistory.put("title_score", new TableInfo.Column("title_score", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRubiconTitlesHistory.put("title_status", new TableInfo.Column("title_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRubiconTitlesHistory.put("title_time_spent", new TableInfo.Column("title_time_spent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRubiconTitlesHistory.put("title_title", new TableInfo.Column("title_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRubiconTitlesHistory.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRubiconTitlesHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRubiconTitlesHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRubiconTitlesHistory = new TableInfo("rubiconTitlesHistory", _columnsRubiconTitlesHistory, _foreignKeysRubiconTitlesHistory, _indicesRubiconTitlesHistory);
        final TableInfo _existingRubiconTitlesHistory = TableInfo.read(_db, "rubiconTitlesHistory");
        if (! _infoRubiconTitlesHistory.equals(_existingRubiconTitlesHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "rubiconTitlesHistory(com.nornetor.newadvantagenx.data.persistent.entities.RubiconTitlesHistoryEntity).\n"
                  + " Expected:\n" + _infoRubiconTitlesHistory + "\n"
                  + " Found:\n" + _existingRubiconTitlesHistory);
        }
        // searchSuggestion itself is the key, so storing the same suggestion text twice hits one
        // row.
        final HashMap<String, TableInfo.Column> _columnsSearchSuggestions = new HashMap<String, TableInfo.Column>(2);
        _columnsSearchSuggestions.put("searchSuggestion", new TableInfo.Column("searchSuggestion", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchSuggestions.put("searchSuggestionDate", new TableInfo.Column("searchSuggestionDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchSuggestions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchSuggestions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchSuggestions = new TableInfo("searchSuggestions", _columnsSearchSuggestions, _foreignKeysSearchSuggestions, _indicesSearchSuggestions);
        final TableInfo _existingSearchSuggestions = TableInfo.read(_db, "searchSuggestions");
        if (! _infoSearchSuggestions.equals(_existingSearchSuggestions)) {
          return new RoomOpenHelper.ValidationResult(false, "searchSuggestions(com.nornetor.newadvantagenx.data.persistent.entities.SearchSuggestionEntity).\n"
                  + " Expected:\n" + _infoSearchSuggestions + "\n"
                  + " Found:\n" + _existingSearchSuggestions);
        }
        // dueDate is TEXT while lastUpdateDate is INTEGER. Changing either type's affinity needs a
        // migration before validation will pass.
        final HashMap<String, TableInfo.Column> _columnsStatistics = new HashMap<String, TableInfo.Column>(8);
        _columnsStatistics.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatistics.put("dueDate", new TableInfo.Column("dueDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatistics.put("failed", new TableInfo.Column("failed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatistics.put("inProgress", new TableInfo.Column("inProgress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatistics.put("lastUpdateDate", new TableInfo.Column("lastUpdateDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatistics.put("notStarted", new TableInfo.Column("notStarted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatistics.put("titleID", new TableInfo.Column("titleID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatistics.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatistics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatistics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatistics = new TableInfo("statistics", _columnsStatistics, _foreignKeysStatistics, _indicesStatistics);
        final TableInfo _existingStatistics = TableInfo.read(_db, "statistics");
        if (! _infoStatistics.equals(_existingStatistics)) {
          return new RoomOpenHelper.ValidationResult(false, "statistics(com.nornetor.newadvantagenx.data.persistent.entities.StatisticEntity).\n"
                  + " Expected:\n" + _infoStatistics + "\n"
                  + " Found:\n" + _existingStatistics);
        }
        // Same two-column layout as titleDescription, but a separate table with its own TableInfo
        // and its own entry in every table list.
        final HashMap<String, TableInfo.Column> _columnsTagDescription = new HashMap<String, TableInfo.Column>(2);
        _columnsTagDescription.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagDescription.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTagDescription = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTagDescription = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTagDescription = new TableInfo("tagDescription", _columnsTagDescription, _foreignKeysTagDescription, _indicesTagDescription);
        final TableInfo _existingTagDescription = TableInfo.read(_db, "tagDescription");
        if (! _infoTagDescription.equals(_existingTagDescription)) {
          return new RoomOpenHelper.ValidationResult(false, "tagDescription(com.nornetor.newadvantagenx.data.persistent.entities.TagDescriptionEntity).\n"
                  + " Expected:\n" + _infoTagDescription + "\n"
                  + " Found:\n" + _existingTagDescription);
        }
        // tagName and tagImgSet are nullable, and tagisRoot is INTEGER NOT NULL, matching the
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsTags = new HashMap<String, TableInfo.Column>(4);
        _columnsTags.put("tagID", new TableInfo.Column("tagID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTags.put("tagImgSet", new TableInfo.Column("tagImgSet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTags.put("tagName", new TableInfo.Column("tagName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTags.put("tagisRoot", new TableInfo.Column("tagisRoot", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTags = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTags = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTags = new TableInfo("tags", _columnsTags, _foreignKeysTags, _indicesTags);
        final TableInfo _existingTags = TableInfo.read(_db, "tags");
        if (! _infoTags.equals(_existingTags)) {
          return new RoomOpenHelper.ValidationResult(false, "tags(com.nornetor.newadvantagenx.data.persistent.entities.TagEntity).\n"
                  + " Expected:\n" + _infoTags + "\n"
                  + " Found:\n" + _existingTags);
        }
        // Identical in shape to tagDescription; only the table name and entity class in the
        // message differ.
        final HashMap<String, TableInfo.Column> _columnsTitleDescription = new HashMap<String, TableInfo.Column>(2);
        _columnsTitleDescription.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitleDescription.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTitleDescription = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTitleDescription = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTitleDescription = new TableInfo("titleDescription", _columnsTitleDescription, _foreignKeysTitleDescription, _indicesTitleDescription);
        final TableInfo _existingTitleDescription = TableInfo.read(_db, "titleDescription");
        if (! _infoTitleDescription.equals(_existingTitleDescription)) {
          return new RoomOpenHelper.ValidationResult(false, "titleDescription(com.nornetor.newadvantagenx.data.persistent.entities.TitleDescriptionEntity).\n"
                  + " Expected:\n" + _infoTitleDescription + "\n"
                  + " Found:\n" + _existingTitleDescription);
        }
        // Thirteen columns. titleId is key position 1 although it is listed eighth, and only six
        // of the columns are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTitles = new HashMap<String, TableInfo.Column>(13);
        _columnsTitles.put("assignmentLevel", new TableInfo.Column("assignmentLevel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("contentID", new TableInfo.Column("contentID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("imageSetId", new TableInfo.Column("imageSetId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("parent_href", new TableInfo.Column("parent_href", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("self_href", new TableInfo.Column("self_href", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("server_title_status", new TableInfo.Column("server_title_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("time_spent", new TableInfo.Column("time_spent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("titleId", new TableInfo.Column("titleId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("title_due_date", new TableInfo.Column("title_due_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("title_last_launch_date", new TableInfo.Column("title_last_launch_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("title_name", new TableInfo.Column("title_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("title_score", new TableInfo.Column("title_score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("title_status", new TableInfo.Column("title_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTitles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTitles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTitles = new TableInfo("titles", _columnsTitles, _foreignKeysTitles, _indicesTitles);
        final TableInfo _existingTitles = TableInfo.read(_db, "titles");
        if (! _infoTitles.equals(_existingTitles)) {
          return new RoomOpenHelper.ValidationResult(false, "titles(com.nornetor.newadvantagenx.data.persistent.entities.TitleEntity).\n"
                  + " Expected:\n" + _infoTitles + "\n"
                  + " Found:\n" + _existingTitles);
        }
        // title_id is the key here, while the similar profileTitlesHistory uses titleId; the two
        // names must not be swapped.
        final HashMap<String, TableInfo.Column> _columnsTitlesHistory = new HashMap<String, TableInfo.Column>(2);
        _columnsTitlesHistory.put("title_id", new TableInfo.Column("title_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitlesHistory.put("last_accessed", new TableInfo.Column("last_accessed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTitlesHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTitlesHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTitlesHistory = new TableInfo("titlesHistory", _columnsTitlesHistory, _foreignKeysTitlesHistory, _indicesTitlesHistory);
        final TableInfo _existingTitlesHistory = TableInfo.read(_db, "titlesHistory");
        if (! _infoTitlesHistory.equals(_existingTitlesHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "titlesHistory(com.nornetor.newadvantagenx.data.persistent.entities.TitlesHistoryEntity).\n"
                  + " Expected:\n" + _infoTitlesHistory + "\n"
                  + " Found:\n" + _existingTitlesHistory);
        }
        // The name order is passed without quotes because TableInfo compares names as strings and
        // never builds SQL from them.
        final HashMap<String, TableInfo.Column> _columnsTitleSuggestions = new HashMap<String, TableInfo.Column>(2);
        _columnsTitleSuggestions.put("suggestion_title_id", new TableInfo.Column("suggestion_title_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitleSuggestions.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTitleSuggestions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTitleSuggestions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTitleSuggestions = new TableInfo("titleSuggestions", _columnsTitleSuggestions, _foreignKeysTitleSuggestions, _indicesTitleSuggestions);
        final TableInfo _existingTitleSuggestions = TableInfo.read(_db, "titleSuggestions");
        if (! _infoTitleSuggestions.equals(_existingTitleSuggestions)) {
          return new RoomOpenHelper.ValidationResult(false, "titleSuggestions(com.nornetor.newadvantagenx.data.persistent.entities.TitleSuggestionEntity).\n"
                  + " Expected:\n" + _infoTitleSuggestions + "\n"
                  + " Found:\n" + _existingTitleSuggestions);
        }
        // Worked example of key positions: for PRIMARY KEY(childID, position, parentId), childID
        // gets 1, position gets 2 and parentId gets 3, while prerequisites, outside the key, gets
        // 0.
        final HashMap<String, TableInfo.Column> _columnsTitlesTagsRelationship = new HashMap<String, TableInfo.Column>(4);
        _columnsTitlesTagsRelationship.put("parentId", new TableInfo.Column("parentId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitlesTagsRelationship.put("childID", new TableInfo.Column("childID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitlesTagsRelationship.put("position", new TableInfo.Column("position", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitlesTagsRelationship.put("prerequisites", new TableInfo.Column("prerequisites", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTitlesTagsRelationship = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTitlesTagsRelationship = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTitlesTagsRelationship = new TableInfo("titlesTagsRelationship", _columnsTitlesTagsRelationship, _foreignKeysTitlesTagsRelationship, _indicesTitlesTagsRelationship);
        final TableInfo _existingTitlesTagsRelationship = TableInfo.read(_db, "titlesTagsRelationship");
        if (! _infoTitlesTagsRelationship.equals(_existingTitlesTagsRelationship)) {
          return new RoomOpenHelper.ValidationResult(false, "titlesTagsRelationship(com.nornetor.newadvantagenx.data.persistent.entities.TitleTagRelationshipEntity).\n"
                  + " Expected:\n" + _infoTitlesTagsRelationship + "\n"
                  + " Found:\n" + _existingTitlesTagsRelationship);
        }
        // Ten columns, all NOT NULL. The key is id at position 1 and titleId at position 2.
        final HashMap<String, TableInfo.Column> _columnsAssessments = new HashMap<String, TableInfo.Column>(10);
        _columnsAssessments.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssessments.put("flow", new TableInfo.Column("flow", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssessments.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssessments.put("titleId", new TableInfo.Column("titleId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssessments.put("maxNumberOfAttempts", new TableInfo.Column("maxNumberOfAttempts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssessments.put("timeToCompleteInSeconds", new TableInfo.Column("timeToCompleteInSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssessments.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssessments.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssessments.put("remainingQuestions", new TableInfo.Column("remainingQuestions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssessments.put("assessmentUserId", new TableInfo.Column("assessmentUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssessments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssessments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssessments = new TableInfo("assessments", _columnsAssessments, _foreignKeysAssessments, _indicesAssessments);
        final TableInfo _existingAssessments = TableInfo.read(_db, "assessments");
        if (! _infoAssessments.equals(_existingAssessments)) {
          return new RoomOpenHelper.ValidationResult(false, "assessments(com.nornetor.newadvantagenx.data.persistent.entities.assessments.AssessmentEntity).\n"
                  + " Expected:\n" + _infoAssessments + "\n"
                  + " Found:\n" + _existingAssessments);
        }
        // questionId is an INTEGER key without AUTOINCREMENT, so callers supply the value.
        final HashMap<String, TableInfo.Column> _columnsAssessmentQuestions = new HashMap<String, TableInfo.Column>(6);
        _columnsAssessmentQuestions.put("questionId", new TableInfo.Column("questionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssessmentQuestions.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssessmentQuestions.put("points", new TableInfo.Column("points", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssessmentQuestions.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssessmentQuestions.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssessmentQuestions.put("zeroBasedIndex", new TableInfo.Column("zeroBasedIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssessmentQuestions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssessmentQuestions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssessmentQuestions = new TableInfo("assessmentQuestions", _columnsAssessmentQuestions, _foreignKeysAssessmentQuestions, _indicesAssessmentQuestions);
        final TableInfo _existingAssessmentQuestions = TableInfo.read(_db, "assessmentQuestions");
        if (! _infoAssessmentQuestions.equals(_existingAssessmentQuestions)) {
          return new RoomOpenHelper.ValidationResult(false, "assessmentQuestions(com.nornetor.newadvantagenx.data.persistent.entities.assessments.QuestionEntity).\n"
                  + " Expected:\n" + _infoAssessmentQuestions + "\n"
                  + " Found:\n" + _existingAssessmentQuestions);
        }
        // attemptId, questionId and answerId hold positions 1, 2 and 3, following the three-part
        // key in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsAttemptAnswersTable = new HashMap<String, TableInfo.Column>(5);
        _columnsAttemptAnswersTable.put("attemptId", new TableInfo.Column("attemptId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttemptAnswersTable.put("questionId", new TableInfo.Column("questionId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttemptAnswersTable.put("answerId", new TableInfo.Column("answerId", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttemptAnswersTable.put("answerText", new TableInfo.Column("answerText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttemptAnswersTable.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttemptAnswersTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttemptAnswersTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttemptAnswersTable = new TableInfo("attemptAnswersTable", _columnsAttemptAnswersTable, _foreignKeysAttemptAnswersTable, _indicesAttemptAnswersTable);
        final TableInfo _existingAttemptAnswersTable = TableInfo.read(_db, "attemptAnswersTable");
        if (! _infoAttemptAnswersTable.equals(_existingAttemptAnswersTable)) {
          return new RoomOpenHelper.ValidationResult(false, "attemptAnswersTable(com.nornetor.newadvantagenx.data.persistent.entities.assessments.AttemptAnswerEntity).\n"
                  + " Expected:\n" + _infoAttemptAnswersTable + "\n"
                  + " Found:\n" + _existingAttemptAnswersTable);
        }
        // Pairs an id with a questionId, both in the key, so each pair can appear only once.
        final HashMap<String, TableInfo.Column> _columnsAssessmentsQuestionsCrossRef = new HashMap<String, TableInfo.Column>(2);
        _columnsAssessmentsQuestionsCrossRef.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssessmentsQuestionsCrossRef.put("questionId", new TableInfo.Column("questionId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssessmentsQuestionsCrossRef = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssessmentsQuestionsCrossRef = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssessmentsQuestionsCrossRef = new TableInfo("AssessmentsQuestionsCrossRef", _columnsAssessmentsQuestionsCrossRef, _foreignKeysAssessmentsQuestionsCrossRef, _indicesAssessmentsQuestionsCrossRef);
        final TableInfo _existingAssessmentsQuestionsCrossRef = TableInfo.read(_db, "AssessmentsQuestionsCrossRef");
        if (! _infoAssessmentsQuestionsCrossRef.equals(_existingAssessmentsQuestionsCrossRef)) {
          return new RoomOpenHelper.ValidationResult(false, "AssessmentsQuestionsCrossRef(com.nornetor.newadvantagenx.data.persistent.entities.assessments.AssessmentsQuestionsCrossRef).\n"
                  + " Expected:\n" + _infoAssessmentsQuestionsCrossRef + "\n"
                  + " Found:\n" + _existingAssessmentsQuestionsCrossRef);
        }
        // questionId is listed first but has key position 2, and id has 1, because the key is
        // declared as (id, questionId).
        final HashMap<String, TableInfo.Column> _columnsAnswerEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsAnswerEntity.put("questionId", new TableInfo.Column("questionId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnswerEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnswerEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnswerEntity = new TableInfo("AnswerEntity", _columnsAnswerEntity, _foreignKeysAnswerEntity, _indicesAnswerEntity);
        final TableInfo _existingAnswerEntity = TableInfo.read(_db, "AnswerEntity");
        if (! _infoAnswerEntity.equals(_existingAnswerEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AnswerEntity(com.nornetor.newadvantagenx.data.persistent.entities.assessments.AnswerEntity).\n"
                  + " Expected:\n" + _infoAnswerEntity + "\n"
                  + " Found:\n" + _existingAnswerEntity);
        }
        // Composite key assessmentId then attemptId; startDate and finishDate are INTEGER NOT
        // NULL, so every stored attempt row carries both.
        final HashMap<String, TableInfo.Column> _columnsAssessmentsAttempts = new HashMap<String, TableInfo.Column>(5);
        _columnsAssessmentsAttempts.put("assessmentId", new TableInfo.Column("assessmentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssessmentsAttempts.put("attemptId", new TableInfo.Column("attemptId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssessmentsAttempts.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssessmentsAttempts.put("finishDate", new TableInfo.Column("finishDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssessmentsAttempts.put("assessmentUserId", new TableInfo.Column("assessmentUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssessmentsAttempts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssessmentsAttempts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssessmentsAttempts = new TableInfo("assessmentsAttempts", _columnsAssessmentsAttempts, _foreignKeysAssessmentsAttempts, _indicesAssessmentsAttempts);
        final TableInfo _existingAssessmentsAttempts = TableInfo.read(_db, "assessmentsAttempts");
        if (! _infoAssessmentsAttempts.equals(_existingAssessmentsAttempts)) {
          return new RoomOpenHelper.ValidationResult(false, "assessmentsAttempts(com.nornetor.newadvantagenx.data.persistent.entities.assessments.AssessmentsAttemptsEntity).\n"
                  + " Expected:\n" + _infoAssessmentsAttempts + "\n"
                  + " Found:\n" + _existingAssessmentsAttempts);
        }
        // Reached only when every table matched; there is no message to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4133beb649fd139b508968caffdf07cf", "63cb34b67a97d038aa3c8f89b1decde2");
    // The configuration carries the context, the file name from Room's configuration and the
    // callback above. A null name makes SupportSQLiteOpenHelper use an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from Room's configuration builds the helper. No file is opened here: the
    // callback runs on the first getWritableDatabase or getReadableDatabase call.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Goes through super rather than _db so Room's invalidation tracker is synced at the start
      // and, on endTransaction, can notify observers of the emptied tables.
      super.beginTransaction();
      // No foreign keys link these tables, so the order of the deletes carries no constraint.
      _db.execSQL("DELETE FROM `certificates`");
      _db.execSQL("DELETE FROM `completedTitles`");
      _db.execSQL("DELETE FROM `contents`");
      _db.execSQL("DELETE FROM `homeHtmlSection`");
      _db.execSQL("DELETE FROM `homescreen`");
      _db.execSQL("DELETE FROM `profileTitlesHistory`");
      _db.execSQL("DELETE FROM `resources`");
      _db.execSQL("DELETE FROM `rubiconTitlesHistory`");
      _db.execSQL("DELETE FROM `searchSuggestions`");
      _db.execSQL("DELETE FROM `statistics`");
      _db.execSQL("DELETE FROM `tagDescription`");
      _db.execSQL("DELETE FROM `tags`");
      _db.execSQL("DELETE FROM `titleDescription`");
      _db.execSQL("DELETE FROM `titles`");
      _db.execSQL("DELETE FROM `titlesHistory`");
      _db.execSQL("DELETE FROM `titleSuggestions`");
      _db.execSQL("DELETE FROM `titlesTagsRelationship`");
      _db.execSQL("DELETE FROM `assessments`");
      _db.execSQL("DELETE FROM `assessmentQuestions`");
      _db.execSQL("DELETE FROM `attemptAnswersTable`");
      _db.execSQL("DELETE FROM `AssessmentsQuestionsCrossRef`");
      _db.execSQL("DELETE FROM `AnswerEntity`");
      _db.execSQL("DELETE FROM `assessmentsAttempts`");
      // Marked successful only after every delete has run. If any execSQL throws, endTransaction
      // in the finally block rolls all the tables back together.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint copies committed pages into the main file. The cursor is closed at
      // once, since only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when the caller had already opened an
      // outer one; the freed pages then stay in the file until a later vacuum.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Built fresh on each call; the caller receives a new map it can read without affecting this
    // database.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EntryStore.class, ContentDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ItemRepository.class, TagDaoImpl.getConverterClasses());
    _typeConvertersMap.put(SessionStore.class, TitleTagDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MainDao.class, TitleDaoImpl.getConverterClasses());
    _typeConvertersMap.put(PreferenceStore.class, ResourceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EntryListStore.class, HomescreenDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DataProvider.class, TitlesHistoryDao.getEntityClasses());
    _typeConvertersMap.put(BundleStore.class, TitleSuggestionDaoImpl.getConverterClasses());
    _typeConvertersMap.put(StatusStore.class, StatisticsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SettingsStore.class, HtmlSectionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ItemListSource.class, CertificateDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LocalDataStore.class, AssessmentDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }
}
