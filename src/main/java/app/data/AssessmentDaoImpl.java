/*
 * Stores assessments, their questions, answers, attempts and attempt answers in SQLite through
 * Room, and reads them back as nested objects. Six insertion adapters are built once in the
 * constructor; each turns one entity into the bound parameters of an INSERT OR REPLACE statement,
 * and the write methods run them inside a transaction. The read methods query a parent table,
 * collect the key of every returned row, and let loadQuestions or loadAttemptAnswers fill one list
 * per key before building results; loadQuestions in turn calls loadAnswers, so an assessment read
 * yields the assessment, its questions and each question's answers. Methods taking a Continuation
 * suspend through CoroutinesRoom.execute, while insertHeaders, getByKey and updateRecord run on
 * the caller's thread after checking it is not the main thread. All methods share the one
 * RoomDatabase passed to the constructor.
 */
package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import assessment.Answer2;
import assessment.Assessment2;
import assessment.AssessmentAttempt;
import assessment.AssessmentQuestionCrossRef;
import assessment.AssessmentWithAnswers;
import assessment.AssessmentWithQuestions;
import assessment.AssessmentWithTitle;
import assessment.AttemptAnswer;
import assessment.Question;
import assessment.QuestionWithAnswers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each LocalDataStore method maps to one SQL statement, or to one parent query plus relation
 * loaders; the SQL strings name tables and columns directly and bind by position, so a schema
 * rename must be mirrored in every string, column lookup and bind index here.
 */
@SuppressWarnings("unchecked")
public final class AssessmentDaoImpl implements LocalDataStore {
  /**
   * The database every statement runs against; the write methods open their transactions on it,
   * and it performs the main-thread check for the synchronous methods.
   */
  private final RoomDatabase db;

  /**
   * Writes Assessment2 rows into `assessments`; only insertBranches uses it.
   */
  private final EntityInsertionAdapter<Assessment2> __insertionAdapterOfAssessment;

  /**
   * Writes Question rows into `assessmentQuestions`; only insertItems uses it.
   */
  private final EntityInsertionAdapter<Question> __insertionAdapterOfQuestion;

  /**
   * Writes Answer2 rows into `AnswerEntity`; only insertAccounts uses it, and loadAnswers reads
   * these rows back.
   */
  private final EntityInsertionAdapter<Answer2> __insertionAdapterOfAnswer;

  /**
   * Writes rows linking an assessment id to a question id; only insertGroups uses it, and
   * loadQuestions joins through the same table.
   */
  private final EntityInsertionAdapter<AssessmentQuestionCrossRef> __insertionAdapterOfAssessmentQuestionCrossRef;

  /**
   * Writes AttemptAnswer rows into `attemptAnswersTable`; only insertHeaders uses it.
   */
  private final EntityInsertionAdapter<AttemptAnswer> __insertionAdapterOfAttemptAnswer;

  /**
   * Writes AssessmentAttempt rows into `assessmentsAttempts`; only updateRecord uses it.
   */
  private final EntityInsertionAdapter<AssessmentAttempt> __insertionAdapterOfAssessmentAttempt;

  /**
   * Builds all six adapters against the given database. In each adapter, createQuery and bind must
   * agree on order: the n-th column named in the INSERT list receives bind index n, so adding or
   * moving a column means changing both together.
   */
  public AssessmentDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfAssessment = new EntityInsertionAdapter<Assessment2>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that collides on a primary or unique key is deleted and
        // the new row written in its place, so inserting an assessment that already exists
        // overwrites every column instead of failing.
        return "INSERT OR REPLACE INTO `assessments` (`description`,`flow`,`id`,`titleId`,`maxNumberOfAttempts`,`timeToCompleteInSeconds`,`title`,`type`,`remainingQuestions`,`assessmentUserId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Assessment2 value) {
        // Each nullable string gets an explicit bindNull branch, so a null field is stored as SQL
        // NULL rather than handed to bindString.
        if (value.getDescription() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDescription());
        }
        if (value.getFlow() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFlow());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
        if (value.getTitleId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitleId());
        }
        // Primitive ints have no null branch and are bound with bindLong; widening int to long
        // loses nothing.
        stmt.bindLong(5, value.getMaxNumberOfAttempts());
        stmt.bindLong(6, value.getTimeToCompleteInSeconds());
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        stmt.bindLong(9, value.getRemainingQuestions());
        if (value.getAssessmentUserId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAssessmentUserId());
        }
      }
    };
    this.__insertionAdapterOfQuestion = new EntityInsertionAdapter<Question>(__db) {
      @Override
      public String createQuery() {
        // Six columns, bound 1 to 6 below in the same order; questionId is the value the
        // cross-reference rows and AnswerEntity rows point at.
        return "INSERT OR REPLACE INTO `assessmentQuestions` (`questionId`,`imageUrl`,`points`,`text`,`type`,`zeroBasedIndex`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Question value) {
        stmt.bindLong(1, value.getQuestionId());
        if (value.getImageUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImageUrl());
        }
        stmt.bindLong(3, value.getPoints());
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        stmt.bindLong(5, value.getType());
        stmt.bindLong(6, value.getZeroBasedIndex());
      }
    };
    this.__insertionAdapterOfAnswer = new EntityInsertionAdapter<Answer2>(__db) {
      @Override
      public String createQuery() {
        // The questionId bound at index 1 is the column loadAnswers later filters and groups by.
        return "INSERT OR REPLACE INTO `AnswerEntity` (`questionId`,`id`,`text`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Answer2 value) {
        stmt.bindLong(1, value.getQuestionId());
        stmt.bindLong(2, value.getId());
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
      }
    };
    this.__insertionAdapterOfAssessmentQuestionCrossRef = new EntityInsertionAdapter<AssessmentQuestionCrossRef>(__db) {
      @Override
      public String createQuery() {
        // Column `id` holds the assessment id and `questionId` the question; loadQuestions matches
        // `id` against assessment ids and joins `questionId` to `assessmentQuestions`.
        return "INSERT OR REPLACE INTO `AssessmentsQuestionsCrossRef` (`id`,`questionId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          AssessmentQuestionCrossRef value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getQuestionId());
      }
    };
    this.__insertionAdapterOfAttemptAnswer = new EntityInsertionAdapter<AttemptAnswer>(__db) {
      @Override
      public String createQuery() {
        // attemptId at index 1 is the column loadAttemptAnswers selects by and removeEntries
        // deletes by.
        return "INSERT OR REPLACE INTO `attemptAnswersTable` (`attemptId`,`questionId`,`answerId`,`answerText`,`value`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttemptAnswer value) {
        if (value.getAttemptId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAttemptId());
        }
        stmt.bindLong(2, value.getQuestionId());
        stmt.bindLong(3, value.getAnswerId());
        if (value.getAnswerText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAnswerText());
        }
        if (value.getValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getValue());
        }
      }
    };
    this.__insertionAdapterOfAssessmentAttempt = new EntityInsertionAdapter<AssessmentAttempt>(__db) {
      @Override
      public String createQuery() {
        // attemptId at index 2 is the column deleteByIds filters on and getCategories uses as the
        // key for each attempt's answers.
        return "INSERT OR REPLACE INTO `assessmentsAttempts` (`assessmentId`,`attemptId`,`startDate`,`finishDate`,`assessmentUserId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssessmentAttempt value) {
        if (value.getAssessmentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAssessmentId());
        }
        if (value.getAttemptId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAttemptId());
        }
        // Start and finish dates are stored as the entity's raw long values with no conversion.
        stmt.bindLong(3, value.getStartDate());
        stmt.bindLong(4, value.getFinishDate());
        if (value.getAssessmentUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAssessmentUserId());
        }
      }
    };
  }

  /**
   * Fills lists the caller already owns: each key is a questionId and each value is the list that
   * question's answers are appended to. The map gains no keys, and rows whose questionId is not a
   * key are skipped. Only loadQuestions calls it.
   */
  private void loadAnswers(final LongSparseArray<ArrayList<Answer2>> _map) {
    // No keys means nothing to look up, so no statement is built or run.
    if (_map.isEmpty()) {
      return;
    }
    // One statement can bind at most MAX_BIND_PARAMETER_CNT parameters, so a larger map is split
    // into batches and each batch recurses. With a limit of 999, 2100 keys run as batches of 999,
    // 999 and then 102. The sub-maps hold the caller's own list objects, so answers still land in
    // the original lists.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<Answer2>> _tmpInnerMap = new LongSparseArray<ArrayList<Answer2>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadAnswers(_tmpInnerMap);
          // A fresh sub-map per batch keeps keys already queried out of the next batch.
          _tmpInnerMap = new LongSparseArray<ArrayList<Answer2>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Runs the last partial batch; when the size is an exact multiple of the limit, as with 1998
      // keys and a limit of 999, _tmpIndex is back at 0 and nothing is left.
      if (_tmpIndex > 0) {
        loadAnswers(_tmpInnerMap);
      }
      // Returns so the single-query path below never runs on the whole oversized map.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `questionId`,`id`,`text` FROM `AnswerEntity` WHERE `questionId` IN (");
    final int _inputSize = _map.size();
    // Writes one comma-separated placeholder per key, so 3 keys produce "IN (?,?,?)", matching the
    // 3 arguments bound below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind indexes start at 1, so the key at position i is bound at index i + 1.
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "questionId");
      // With the fixed SELECT this column is always found at index 0; a missing column would leave
      // every list unchanged.
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        // LongSparseArray.get returns null for a questionId that is not a key, and such a row is
        // skipped.
        final ArrayList<Answer2> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final Answer2 _item_1;
          final int _tmpQuestionId;
          // Columns are read by position 0, 1 and 2, matching the SELECT order, so reordering the
          // SELECT means reordering these reads.
          _tmpQuestionId = _cursor.getInt(0);
          final int _tmpId;
          _tmpId = _cursor.getInt(1);
          final String _tmpText;
          if (_cursor.isNull(2)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(2);
          }
          _item_1 = new Answer2(_tmpQuestionId,_tmpId,_tmpText);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Keys are assessment ids and values the lists to fill. For each key it appends one
   * QuestionWithAnswers per cross-reference row linking that assessment to a question, with
   * answers loaded through loadAnswers. getByName and getByKey call it after collecting their row
   * ids.
   */
  private void loadQuestions(final ArrayMap<String, ArrayList<QuestionWithAnswers>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Same batching as loadAnswers; each batch runs its own join and its own loadAnswers call.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<QuestionWithAnswers>> _tmpInnerMap = new ArrayMap<String, ArrayList<QuestionWithAnswers>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadQuestions(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<QuestionWithAnswers>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadQuestions(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Every cross-reference row whose `id` is a key is joined to its question; the junction's `id`
    // is selected last, as column 6, so each row can be routed back to its assessment.
    _stringBuilder.append("SELECT `assessmentQuestions`.`questionId` AS `questionId`,`assessmentQuestions`.`imageUrl` AS `imageUrl`,`assessmentQuestions`.`points` AS `points`,`assessmentQuestions`.`text` AS `text`,`assessmentQuestions`.`type` AS `type`,`assessmentQuestions`.`zeroBasedIndex` AS `zeroBasedIndex`,_junction.`id` FROM `AssessmentsQuestionsCrossRef` AS _junction INNER JOIN `assessmentQuestions` ON (_junction.`questionId` = `assessmentQuestions`.`questionId`) WHERE _junction.`id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null key binds NULL; `IN` never matches NULL, so the list for that key stays empty.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(db, _stmt, true, null);
    try {
      // _junction.id;
      final int _itemKeyIndex = 6;
      // The first pass collects each distinct questionId (column 0) with an empty list, so
      // loadAnswers runs one query for all questions rather than one per row.
      final LongSparseArray<ArrayList<Answer2>> _collection = new LongSparseArray<ArrayList<Answer2>>();
      while (_cursor.moveToNext()) {
        final long _cursorKey = _cursor.getLong(0);
        // A question linked to two assessments appears in two join rows but gets a single list
        // here.
        if (_collection.get(_cursorKey) == null) {
          _collection.put(_cursorKey, new ArrayList<Answer2>());
        }
      }
      // Rewinds to before the first row; without it the second loop would start past the end and
      // add nothing.
      _cursor.moveToPosition(-1);
      loadAnswers(_collection);
      while (_cursor.moveToNext()) {
        // Routes the row to the list of the assessment named in column 6.
        final ArrayList<QuestionWithAnswers> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final QuestionWithAnswers _item_1;
          // question;
          final Question _tmpQuestion;
          // A Question is built unless all six question columns are NULL, in which case null is
          // stored next to the answer list.
          if (!(_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5))) {
            final int _tmpQuestionId;
            _tmpQuestionId = _cursor.getInt(0);
            final String _tmpImageUrl;
            if (_cursor.isNull(1)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(1);
            }
            final int _tmpPoints;
            _tmpPoints = _cursor.getInt(2);
            final String _tmpText;
            if (_cursor.isNull(3)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(3);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(4);
            final int _tmpZeroBasedIndex;
            _tmpZeroBasedIndex = _cursor.getInt(5);
            _tmpQuestion = new Question(_tmpQuestionId,_tmpImageUrl,_tmpPoints,_tmpText,_tmpType,_tmpZeroBasedIndex);
          }  else  {
            _tmpQuestion = null;
          }
          // answersCollection;
          final ArrayList<Answer2> _tmpAnswersCollection;
          // Every QuestionWithAnswers for the same questionId receives the same ArrayList: if
          // question 7 belongs to assessments A and B, both entries share one list, so a change
          // through one shows in the other. A new empty list is used only when the questionId is
          // absent from _collection.
          final ArrayList<Answer2> _collectionAnswers = _collection.get(_cursor.getLong(0));
          if (_collectionAnswers != null) {
            _tmpAnswersCollection = _collectionAnswers;
          }  else  {
            _tmpAnswersCollection = new ArrayList<Answer2>();
          }
          _item_1 = new QuestionWithAnswers(_tmpQuestion,_tmpAnswersCollection);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Keys are attempt ids and values the lists to fill with that attempt's recorded answers; rows
   * for other attempts are skipped. Only getCategories calls it.
   */
  private void loadAttemptAnswers(final ArrayMap<String, ArrayList<AttemptAnswer>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Same batching as loadAnswers, so no statement binds more than MAX_BIND_PARAMETER_CNT ids.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<AttemptAnswer>> _tmpInnerMap = new ArrayMap<String, ArrayList<AttemptAnswer>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadAttemptAnswers(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<AttemptAnswer>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadAttemptAnswers(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SELECT order fixes the positions 0 to 4 used for reading below.
    _stringBuilder.append("SELECT `attemptId`,`questionId`,`answerId`,`answerText`,`value` FROM `attemptAnswersTable` WHERE `attemptId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
    try {
      // The key column is looked up by name; -1 would leave every list unchanged, though the fixed
      // SELECT always returns it at index 0.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "attemptId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions match the SELECT list, not a name lookup, so they must change with it.
      final int _cursorIndexOfAttemptId = 0;
      final int _cursorIndexOfQuestionId = 1;
      final int _cursorIndexOfAnswerId = 2;
      final int _cursorIndexOfAnswerText = 3;
      final int _cursorIndexOfValue = 4;
      while (_cursor.moveToNext()) {
        final ArrayList<AttemptAnswer> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final AttemptAnswer _item_1;
          final String _tmpAttemptId;
          if (_cursor.isNull(_cursorIndexOfAttemptId)) {
            _tmpAttemptId = null;
          } else {
            _tmpAttemptId = _cursor.getString(_cursorIndexOfAttemptId);
          }
          final int _tmpQuestionId;
          _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
          final int _tmpAnswerId;
          _tmpAnswerId = _cursor.getInt(_cursorIndexOfAnswerId);
          final String _tmpAnswerText;
          if (_cursor.isNull(_cursorIndexOfAnswerText)) {
            _tmpAnswerText = null;
          } else {
            _tmpAnswerText = _cursor.getString(_cursorIndexOfAnswerText);
          }
          final String _tmpValue;
          if (_cursor.isNull(_cursorIndexOfValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
          }
          _item_1 = new AttemptAnswer(_tmpAttemptId,_tmpQuestionId,_tmpAnswerId,_tmpAnswerText,_tmpValue);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Writes every given attempt answer in one transaction on the caller's thread: either all rows
   * are committed or, if any insert throws, none are.
   */
  @Override
  public void insertHeaders(final List<AttemptAnswer> attemptAnswers) {
    // Checks the caller is not on the main thread before touching the database.
    db.assertNotMainThread();
    db.beginTransaction();
    try {
      __insertionAdapterOfAttemptAnswer.insert(attemptAnswers);
      // Success is marked only after every row was inserted; endTransaction in finally then
      // commits, and on an exception it rolls back instead.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Returns every attempt with its recorded answers, one entry per row of `assessmentsAttempts` in
   * cursor order; an empty table gives an empty list. The same cursor is walked twice: first to
   * collect attempt ids for loadAttemptAnswers, then to build the results.
   */
  @Override
  public Object getCategories(
      final Continuation<? super List<AssessmentWithAnswers>> continuation) {
    final String _sql = "SELECT * FROM assessmentsAttempts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets CoroutinesRoom cancel the running query when the coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the callable is not wrapped in a transaction; the attempt query and the answer
    // query run as separate statements.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<AssessmentWithAnswers>>() {
      @Override
      public List<AssessmentWithAnswers> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, true, null);
        try {
          // getColumnIndexOrThrow throws when SELECT * no longer returns the column, so a schema
          // change fails here instead of producing misread data.
          final int _cursorIndexOfAssessmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "assessmentId");
          final int _cursorIndexOfAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptId");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
          final int _cursorIndexOfAssessmentUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "assessmentUserId");
          final ArrayMap<String, ArrayList<AttemptAnswer>> _collectionAnswers = new ArrayMap<String, ArrayList<AttemptAnswer>>();
          // First pass: one empty list per distinct attemptId, so loadAttemptAnswers can fill them
          // all in a single call.
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfAttemptId);
            if (_collectionAnswers.get(_tmpKey) == null) {
              _collectionAnswers.put(_tmpKey, new ArrayList<AttemptAnswer>());
            }
          }
          // Rewinds so the second pass starts again from the first row.
          _cursor.moveToPosition(-1);
          loadAttemptAnswers(_collectionAnswers);
          // Sized from getCount because exactly one result is added per row.
          final List<AssessmentWithAnswers> _result = new ArrayList<AssessmentWithAnswers>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AssessmentWithAnswers _item;
            // assessmentAttempt;
            final AssessmentAttempt _tmpAssessmentAttempt;
            // The attempt is null only when all five of its columns are NULL.
            if (!(_cursor.isNull(_cursorIndexOfAssessmentId) && _cursor.isNull(_cursorIndexOfAttemptId) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfFinishDate) && _cursor.isNull(_cursorIndexOfAssessmentUserId))) {
              final String _tmpAssessmentId;
              if (_cursor.isNull(_cursorIndexOfAssessmentId)) {
                _tmpAssessmentId = null;
              } else {
                _tmpAssessmentId = _cursor.getString(_cursorIndexOfAssessmentId);
              }
              final String _tmpAttemptId;
              if (_cursor.isNull(_cursorIndexOfAttemptId)) {
                _tmpAttemptId = null;
              } else {
                _tmpAttemptId = _cursor.getString(_cursorIndexOfAttemptId);
              }
              final long _tmpStartDate;
              _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
              final long _tmpFinishDate;
              _tmpFinishDate = _cursor.getLong(_cursorIndexOfFinishDate);
              final String _tmpAssessmentUserId;
              if (_cursor.isNull(_cursorIndexOfAssessmentUserId)) {
                _tmpAssessmentUserId = null;
              } else {
                _tmpAssessmentUserId = _cursor.getString(_cursorIndexOfAssessmentUserId);
              }
              _tmpAssessmentAttempt = new AssessmentAttempt(_tmpAssessmentId,_tmpAttemptId,_tmpStartDate,_tmpFinishDate,_tmpAssessmentUserId);
            }  else  {
              _tmpAssessmentAttempt = null;
            }
            // answersCollection;
            final ArrayList<AttemptAnswer> _tmpAnswersCollection;
            final String _tmpKey_1;
            // Re-reads attemptId to fetch the list filled above; an attempt without answers gets
            // the empty list made in the first pass.
            _tmpKey_1 = _cursor.getString(_cursorIndexOfAttemptId);
            final ArrayList<AttemptAnswer> _collectionAnswers_1 = _collectionAnswers.get(_tmpKey_1);
            if (_collectionAnswers_1 != null) {
              _tmpAnswersCollection = _collectionAnswers_1;
            }  else  {
              _tmpAnswersCollection = new ArrayList<AttemptAnswer>();
            }
            _item = new AssessmentWithAnswers(_tmpAssessmentAttempt,_tmpAnswersCollection);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns the assessment whose titleId matches, with its questions and their answers, or null
   * when no row matches. Questions are loaded for every matching row, but only the first row is
   * turned into the result: if two assessments share a titleId, the second one's questions are
   * queried and then ignored.
   */
  @Override
  public Object getByName(final String titleId,
      final Continuation<? super AssessmentWithQuestions> continuation) {
    final String _sql = "SELECT * FROM assessments  WHERE titleId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null titleId binds NULL; `titleId = NULL` is never true, so the result is null.
    if (titleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, titleId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<AssessmentWithQuestions>() {
      @Override
      public AssessmentWithQuestions call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, true, null);
        try {
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "flow");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
          final int _cursorIndexOfMaxNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "maxNumberOfAttempts");
          final int _cursorIndexOfTimeToCompleteInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "timeToCompleteInSeconds");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRemainingQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingQuestions");
          final int _cursorIndexOfAssessmentUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "assessmentUserId");
          final ArrayMap<String, ArrayList<QuestionWithAnswers>> _collectionQuestions = new ArrayMap<String, ArrayList<QuestionWithAnswers>>();
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            // Keys are the assessment `id` column, the value loadQuestions matches against the
            // cross-reference `id`.
            _tmpKey = _cursor.getString(_cursorIndexOfId);
            if (_collectionQuestions.get(_tmpKey) == null) {
              _collectionQuestions.put(_tmpKey, new ArrayList<QuestionWithAnswers>());
            }
          }
          // Rewinds so moveToFirst below reads the first row after the key pass moved the cursor
          // to the end.
          _cursor.moveToPosition(-1);
          loadQuestions(_collectionQuestions);
          final AssessmentWithQuestions _result;
          // moveToFirst returns false on an empty cursor, giving a null result.
          if(_cursor.moveToFirst()) {
            // assessment;
            final Assessment2 _tmpAssessment;
            // The assessment is null only when all ten columns are NULL; its question list is
            // attached either way.
            if (!(_cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfFlow) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitleId) && _cursor.isNull(_cursorIndexOfMaxNumberOfAttempts) && _cursor.isNull(_cursorIndexOfTimeToCompleteInSeconds) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfRemainingQuestions) && _cursor.isNull(_cursorIndexOfAssessmentUserId))) {
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final String _tmpFlow;
              if (_cursor.isNull(_cursorIndexOfFlow)) {
                _tmpFlow = null;
              } else {
                _tmpFlow = _cursor.getString(_cursorIndexOfFlow);
              }
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpTitleId;
              if (_cursor.isNull(_cursorIndexOfTitleId)) {
                _tmpTitleId = null;
              } else {
                _tmpTitleId = _cursor.getString(_cursorIndexOfTitleId);
              }
              final int _tmpMaxNumberOfAttempts;
              _tmpMaxNumberOfAttempts = _cursor.getInt(_cursorIndexOfMaxNumberOfAttempts);
              final int _tmpTimeToCompleteInSeconds;
              _tmpTimeToCompleteInSeconds = _cursor.getInt(_cursorIndexOfTimeToCompleteInSeconds);
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final int _tmpRemainingQuestions;
              _tmpRemainingQuestions = _cursor.getInt(_cursorIndexOfRemainingQuestions);
              final String _tmpAssessmentUserId;
              if (_cursor.isNull(_cursorIndexOfAssessmentUserId)) {
                _tmpAssessmentUserId = null;
              } else {
                _tmpAssessmentUserId = _cursor.getString(_cursorIndexOfAssessmentUserId);
              }
              _tmpAssessment = new Assessment2(_tmpDescription,_tmpFlow,_tmpId,_tmpTitleId,_tmpMaxNumberOfAttempts,_tmpTimeToCompleteInSeconds,_tmpTitle,_tmpType,_tmpRemainingQuestions,_tmpAssessmentUserId);
            }  else  {
              _tmpAssessment = null;
            }
            // questionsCollection;
            final ArrayList<QuestionWithAnswers> _tmpQuestionsCollection;
            final String _tmpKey_1;
            // Looks up the questions loaded for this row's id; a missing entry falls back to an
            // empty list.
            _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
            final ArrayList<QuestionWithAnswers> _collectionQuestions_1 = _collectionQuestions.get(_tmpKey_1);
            if (_collectionQuestions_1 != null) {
              _tmpQuestionsCollection = _collectionQuestions_1;
            }  else  {
              _tmpQuestionsCollection = new ArrayList<QuestionWithAnswers>();
            }
            _result = new AssessmentWithQuestions(_tmpAssessment,_tmpQuestionsCollection);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Same read as getByName but filtered on `id` and run on the caller's thread instead of through
   * a coroutine; it returns the first matching row with its questions and their answers, or null
   * when none matches.
   */
  @Override
  public AssessmentWithQuestions getByKey(final String id) {
    final String _sql = "SELECT * FROM assessments  WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The main-thread check runs after binding but before the query, so a main-thread call fails
    // before any database access.
    db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(db, _statement, true, null);
    try {
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "flow");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
      final int _cursorIndexOfMaxNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "maxNumberOfAttempts");
      final int _cursorIndexOfTimeToCompleteInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "timeToCompleteInSeconds");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRemainingQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingQuestions");
      final int _cursorIndexOfAssessmentUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "assessmentUserId");
      final ArrayMap<String, ArrayList<QuestionWithAnswers>> _collectionQuestions = new ArrayMap<String, ArrayList<QuestionWithAnswers>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfId);
        if (_collectionQuestions.get(_tmpKey) == null) {
          _collectionQuestions.put(_tmpKey, new ArrayList<QuestionWithAnswers>());
        }
      }
      _cursor.moveToPosition(-1);
      loadQuestions(_collectionQuestions);
      final AssessmentWithQuestions _result;
      if(_cursor.moveToFirst()) {
        // assessment;
        final Assessment2 _tmpAssessment;
        if (!(_cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfFlow) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitleId) && _cursor.isNull(_cursorIndexOfMaxNumberOfAttempts) && _cursor.isNull(_cursorIndexOfTimeToCompleteInSeconds) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfRemainingQuestions) && _cursor.isNull(_cursorIndexOfAssessmentUserId))) {
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpFlow;
          if (_cursor.isNull(_cursorIndexOfFlow)) {
            _tmpFlow = null;
          } else {
            _tmpFlow = _cursor.getString(_cursorIndexOfFlow);
          }
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpTitleId;
          if (_cursor.isNull(_cursorIndexOfTitleId)) {
            _tmpTitleId = null;
          } else {
            _tmpTitleId = _cursor.getString(_cursorIndexOfTitleId);
          }
          final int _tmpMaxNumberOfAttempts;
          _tmpMaxNumberOfAttempts = _cursor.getInt(_cursorIndexOfMaxNumberOfAttempts);
          final int _tmpTimeToCompleteInSeconds;
          _tmpTimeToCompleteInSeconds = _cursor.getInt(_cursorIndexOfTimeToCompleteInSeconds);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final int _tmpRemainingQuestions;
          _tmpRemainingQuestions = _cursor.getInt(_cursorIndexOfRemainingQuestions);
          final String _tmpAssessmentUserId;
          if (_cursor.isNull(_cursorIndexOfAssessmentUserId)) {
            _tmpAssessmentUserId = null;
          } else {
            _tmpAssessmentUserId = _cursor.getString(_cursorIndexOfAssessmentUserId);
          }
          _tmpAssessment = new Assessment2(_tmpDescription,_tmpFlow,_tmpId,_tmpTitleId,_tmpMaxNumberOfAttempts,_tmpTimeToCompleteInSeconds,_tmpTitle,_tmpType,_tmpRemainingQuestions,_tmpAssessmentUserId);
        }  else  {
          _tmpAssessment = null;
        }
        // questionsCollection;
        final ArrayList<QuestionWithAnswers> _tmpQuestionsCollection;
        final String _tmpKey_1;
        _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
        final ArrayList<QuestionWithAnswers> _collectionQuestions_1 = _collectionQuestions.get(_tmpKey_1);
        if (_collectionQuestions_1 != null) {
          _tmpQuestionsCollection = _collectionQuestions_1;
        }  else  {
          _tmpQuestionsCollection = new ArrayList<QuestionWithAnswers>();
        }
        _result = new AssessmentWithQuestions(_tmpAssessment,_tmpQuestionsCollection);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts the attempt, or through INSERT OR REPLACE replaces an existing row with the same key,
   * in one transaction on the caller's thread after the main-thread check.
   */
  @Override
  public void updateRecord(final AssessmentAttempt record) {
    db.assertNotMainThread();
    db.beginTransaction();
    try {
      __insertionAdapterOfAssessmentAttempt.insert(record);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Lists the id and titleId of every assessment, reading only those two columns from SELECT * and
   * loading no questions.
   */
  @Override
  public Object getEntries(
      final Continuation<? super List<AssessmentWithTitle>> continuation) {
    final String _sql = "SELECT * FROM assessments ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<AssessmentWithTitle>>() {
      @Override
      public List<AssessmentWithTitle> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
          final List<AssessmentWithTitle> _result = new ArrayList<AssessmentWithTitle>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AssessmentWithTitle _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            // The second AssessmentWithTitle argument comes from the `titleId` column, not from
            // `title`.
            if (_cursor.isNull(_cursorIndexOfTitleId)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitleId);
            }
            _item = new AssessmentWithTitle(_tmpId,_tmpTitle);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Lists the type converter classes this store depends on; it is empty because every column binds
   * as a plain string or long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Writes the answers as a batch; true makes CoroutinesRoom run the callable as a transaction,
   * and the explicit begin and end inside keep the whole batch all or nothing.
   */
  @Override
  public Object insertAccounts(final List<Answer2> entities,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfAnswer.insert(entities);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Deletes the attempts whose attemptId is in ids; rows in attemptAnswersTable are left alone
   * here, and removeEntries deletes those by the same ids.
   */
  @Override
  public Object deleteByIds(final List<String> ids,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One placeholder per id, so ["a", "b"] produces "IN (?,?)". The statement is compiled and
        // bound before the transaction begins; only its execution runs inside it.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM assessmentsAttempts WHERE attemptId IN (");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : ids) {
          // A null id binds NULL, which matches no row.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of deleted rows, which is not used.
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Writes the assessment-question links in one transaction; loadQuestions only finds a question
   * for an assessment once its link row exists.
   */
  @Override
  public Object insertGroups(final List<AssessmentQuestionCrossRef> entities,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfAssessmentQuestionCrossRef.insert(entities);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Writes the assessments in one transaction, replacing any existing row that shares a key.
   */
  @Override
  public Object insertBranches(final List<Assessment2> entities,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfAssessment.insert(entities);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Writes the questions in one transaction, replacing any existing row that shares a key.
   */
  @Override
  public Object insertItems(final List<Question> entities,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfQuestion.insert(entities);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Deletes the recorded answers whose attemptId is in strings, in one transaction; the attempts
   * themselves are removed by deleteByIds.
   */
  @Override
  public Object removeEntries(final List<String> strings,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM attemptAnswersTable WHERE attemptId IN (");
        // One placeholder per id, bound in list order at indexes 1 to strings.size().
        StringUtil.appendPlaceholders(_stringBuilder, strings.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : strings) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }
}
