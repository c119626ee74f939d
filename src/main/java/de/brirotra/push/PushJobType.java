package de.brirotra.push;

/**
 * Type of a push job.
 * The prefix of each constant names the kind of entity the job is based on,
 * the suffix names the operation.
 */
public enum PushJobType {
	PR_CREATE,
	PR_UPDATE,
	PR_DELETE,

	PP_CREATE,
	PP_UPDATE,
	PP_DELETE,

	PO_CREATE,
	PO_UPDATE,
	PO_DELETE,

	/**
	 * PA is the only prefix with an INIT operation.
	 */
	PA_INIT,
	PA_CREATE,
	PA_UPDATE,
	PA_DELETE,

	PB_WORK_GROUP,

	PB_CANCEL,
	PBBR_CREATE,
	PBBR_DELETE,

	HB_CANCEL,
	HB_UPDATE,
	HBIR_CREATE,
	HBIR_DELETE,

	HBBR_CREATE,
	HBBR_DELETE,

	I_CREATE,
	I_UPDATE,
	I_DELETE,

	I_PRINT,

	PAY_CREATE,
	PAY_UPDATE,
	PAY_CANCEL,

	/**
	 * CLR has no prefix and suffix split like the other constants.
	 */
	CLR,

	BDG_CREATE,
	BDG_DISABLE,
	BDG_ENABLE,
	BDG_UPDATE,
	BDG_DELETE,
	;
}
