/*
 * Wraps three wrong-answer-note calls to the service. mapperJson fetches a user's wrong-exam list
 * and caches it as an ExamInfoListEntity. The delete and star calls each send one request, parse
 * the reply into a CommentRetEntity and return it without storing it. Every call returns null when
 * the request or parsing throws.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.CommentRetEntity;
import com.meldaria.train.entity.ExamInfoListEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class WrongExamNoteDao extends BaseDao {
	private Context mContext;
	private ExamInfoListEntity mExamInfoListEntity;

	public WrongExamNoteDao(Context context) {
		super();
		this.mContext = context;
	}

	public ExamInfoListEntity getmExamInfoListEntity() {
		return mExamInfoListEntity;
	}

	public void setmExamInfoListEntity(ExamInfoListEntity mExamInfoListEntity) {
		this.mExamInfoListEntity = mExamInfoListEntity;
	}

	/**
	 * tagId fills the tagguid value and noteGuid fills guid. All four values are inserted
	 * verbatim, so useGuid u, tagId t, noteGuid n and type 1 give
	 * useguid=u&tagguid=t&guid=n&type=1.
	 */
	public ExamInfoListEntity mapperJson(String useGuid, String tagId,
			String noteGuid, String type) {
		try {
			String uri = String.format(
					"https://www.train-host.example/group/service/getwrongnoteexam.aspx?useguid=%s&tagguid=%s&guid=%s&type=%s",
					useGuid, tagId, noteGuid, type);
			String httpString = HttpUtils.getByHttpClient(mContext, uri);
			TypeReference<ExamInfoListEntity> Jacksontype = new TypeReference<ExamInfoListEntity>() {
			};
			// The list cache is replaced only on a successful parse. Failure returns null and
			// keeps the last list.
			mExamInfoListEntity = mObjectMapper
					.readValue(httpString, Jacksontype);
			return mExamInfoListEntity;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Deletes a note by id and returns the service's status object directly. No field is touched,
	 * so repeated deletes leave no state on this object.
	 */
	@SuppressWarnings("unchecked")
	public CommentRetEntity mapperDeleteNoteJson(String id) {
		try {
			String uri = String.format(
					"https://www.train-host.example/group/service/deletewrongnote.aspx?id=%s",
					id);
			String httpString = HttpUtils.getByHttpClient(mContext, uri);
			TypeReference<CommentRetEntity> Jacksontype = new TypeReference<CommentRetEntity>() {
			};
			return mObjectMapper.readValue(httpString,
					Jacksontype);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Sends the note id together with a caller-chosen type value, and returns the parsed status.
	 * Like the delete call, it caches nothing and yields null on any exception.
	 */
	@SuppressWarnings("unchecked")
	public CommentRetEntity mapperStarNoteJson(String id, String type) {
		try {
			String uri = String.format(
					"https://www.train-host.example/group/service/startweongnode.aspx?id=%s&type=%s",
					id, type);
			String httpString = HttpUtils.getByHttpClient(mContext, uri);
			TypeReference<CommentRetEntity> Jacksontype = new TypeReference<CommentRetEntity>() {
			};
			return mObjectMapper.readValue(httpString,
					Jacksontype);
		} catch (Exception e) {
			return null;
		}
	}

}
