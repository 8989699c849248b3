/*
 * Holds one case record as a flat set of private fields, each with a public getter and setter, and
 * no other logic. Values go in through the setters and come back unchanged through the getters.
 * Nothing is computed, checked or defaulted beyond Java's own zero and null defaults. Because the
 * class implements Serializable, an instance can be written with Java serialization as long as
 * every value it holds can be, including whatever list sits in statusList. No call order is
 * required: any field can be set or read at any time, and an unset field reads as 0, 0.0 or null.
 */
package com.easy.he.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one that leaves every field at
 * its default. Bean tools that instantiate reflectively and then call setters rely on that. No
 * serialVersionUID is declared either, so serialization derives one from the class's shape, and
 * adding, removing or retyping a field changes it. Since equals and hashCode are inherited from
 * Object, two instances holding identical values compare unequal and hash separately in sets or
 * map keys.
 */
public class CaseListBean implements Serializable{

/**
 * Every String field, this one included, stays null rather than empty until its setter runs, so
 * readers must handle null.
 */
private String filingNo;
/**
 * Every double field starts at 0.0, so an amount that was never set cannot be told apart from one
 * explicitly set to zero.
 */
private double caseBasicFee;
/**
 * Every int field starts at 0, and the class gives no meaning to any particular value, so 0 means
 * both "unset" and "set to zero".
 */
private int hearingIdentity;
private String executIdentity;
/**
 * The is-prefixed fields are ints rather than booleans, so their setters accept any int, not just
 * two values. Nothing here maps numbers to true or false, and an unset flag reads 0.
 */
private int isCounterclaim;
private int casePaymentTime;
/**
 * Every long field starts at 0L. The class attaches no unit or epoch to these values and stores
 * exactly what the setter receives.
 */
private long adviserStartTime;
private String receivingUnit;
/**
 * This single String is a separate field from statusList further down. Neither setter touches the
 * other field, so setting statuses leaves statusList as it was and the reverse.
 */
private String statuses;
private String processId;
private double caseChargingRate;
private String caseNumber;
private String caseName;
private String caseCause;
private String caseComment;
private String caseCivilType;
private double caseExecutionAmount;
private String caseOtherParticipantsIdentity;
private String caseAgencyLevel;
private String caseEntrustedMatters;
private int isRisk;
private String caseChargingScheme;
private int isConcerningForeign;
private int isDeleted;
private int isLegalAid;
private int isGovernmentGrants;
private String caseChargingContent;
private String disputeJurisdiction;
private String ourOpinion;
private String caseId;
private long filingTime;
private String clientName;
private String caseTargetContent;
private String opinion;
private int isReceived;
/**
 * This pairs with adviserStartTime as two independent longs. No setter compares them, so a caller
 * that needs the end not to precede the start must check that itself.
 */
private long adviserEndTime;
private String caseCurrentLevel;
private int contractualJurisdiction;
private String assistanceCaseNo;
private String reson;
private String exemptionPath;
private int prosecutionIdentity;
private int arbitrationIdentity;
private int secondIdentity;
private int retrialFirstIdentity;
private int retrialSecondIdentity;
private int investigationIdentity;
private int executionOppositionIdentity;
private int executionAgainOppositionIdentity;
private int appealIdentity;
private long approveComment;
private String assigningAgency;
private int arraignmentIdentity;
private String otherLitigantName;
private int solutions;
private String updatedName;
private int caseApplicationType;
private long closingTime;
private int status;
private String handlingLawyerName;
private int caseCriminalAdditional;
private int caseCriminalNature;
private String acceptanceCaseNum;
private String acceptanceMechanism;
private int againApplicationIdentity;
private int againFirstIdentity;
private int againSecondIdentity;
private String applicationComment;
private long approveTime;
private int arbitrationEffectIdentity;
private int beAgentIdentity;
private long caseAcceptanceTime;
private int caseAgencyAuthority;
private int caseAgencyType;
private int caseArbitrationType;
private String caseCauseId;
private String caseChargingComment;
private int caseChargingMethod;
private int caseChargingOther;
private int caseChargingType;
private int caseClearTime;
private double caseCommissionCosts;
private int caseRiskChargingMethod;
private String caseSummary;
private int caseTarget;
private int caseType;
private double caseWinAmount;
private long createdAt;
private String createdBy;
private int distributionPlanIdentity;
private String firstIdentity;
private String firstIdentityValue;
private int jurisdictionObjectionAppealIdentity;
private int jurisdictionObjectionIdentity;
private String ourExemptionPath;
private int protestIdentity;
private int reviewIdentity;
private double riskChargingProportion;
/**
 * This is the only collection field, and it starts as null rather than an empty list. Whether a
 * bean holding it serializes depends on the runtime list class the caller supplied, since the
 * declared type List is not itself Serializable.
 */
private List<String> statusList;
private double subsidyAmount;
private double travelExpensesAmount;
private int travelExpensesType;
private long updatedAt;
private String updatedBy;
private int upgradeExecutionIdentity;




/**
 * Like every getter in the class, this returns the stored field directly with no fallback. A
 * String or primitive result cannot be used to alter the bean afterwards.
 */
public String getFilingNo() {
    return filingNo;
}

/**
 * Like every setter in the class, this assigns its argument as given, with no null check, trimming
 * or range check. Whatever is passed, null included, is what getFilingNo later returns.
 */
public void setFilingNo(String filingNo) {
    this.filingNo = filingNo;
}

public double getCaseBasicFee() {
    return caseBasicFee;
}

/**
 * Negative, zero and NaN values are all stored as passed. For example, setCaseBasicFee(-1.0)
 * followed by getCaseBasicFee() yields -1.0.
 */
public void setCaseBasicFee(double caseBasicFee) {
    this.caseBasicFee = caseBasicFee;
}

public int getHearingIdentity() {
    return hearingIdentity;
}

public void setHearingIdentity(int hearingIdentity) {
    this.hearingIdentity = hearingIdentity;
}

public int getIsCounterclaim() {
    return isCounterclaim;
}

public void setIsCounterclaim(int isCounterclaim) {
    this.isCounterclaim = isCounterclaim;
}

public int getCasePaymentTime() {
    return casePaymentTime;
}

public void setCasePaymentTime(int casePaymentTime) {
    this.casePaymentTime = casePaymentTime;
}

public String getReceivingUnit() {
    return receivingUnit;
}

public void setReceivingUnit(String receivingUnit) {
    this.receivingUnit = receivingUnit;
}

public String getStatuses() {
    return statuses;
}

/**
 * This changes only the statuses string. statusList keeps its previous reference, so both must be
 * set when callers expect them to agree.
 */
public void setStatuses(String statuses) {
    this.statuses = statuses;
}

public String getProcessId() {
    return processId;
}

public void setProcessId(String processId) {
    this.processId = processId;
}

public double getCaseChargingRate() {
    return caseChargingRate;
}

/**
 * The value is kept as passed, with no scaling. setCaseChargingRate(5.5) then
 * getCaseChargingRate() returns 5.5, and a fraction such as 0.055 is likewise returned as 0.055.
 */
public void setCaseChargingRate(double caseChargingRate) {
    this.caseChargingRate = caseChargingRate;
}

public String getCaseNumber() {
    return caseNumber;
}

public void setCaseNumber(String caseNumber) {
    this.caseNumber = caseNumber;
}

public String getCaseName() {
    return caseName;
}

public void setCaseName(String caseName) {
    this.caseName = caseName;
}

public String getCaseCause() {
    return caseCause;
}

public void setCaseCause(String caseCause) {
    this.caseCause = caseCause;
}

public String getCaseComment() {
    return caseComment;
}

public void setCaseComment(String caseComment) {
    this.caseComment = caseComment;
}

public String getCaseCivilType() {
    return caseCivilType;
}

public void setCaseCivilType(String caseCivilType) {
    this.caseCivilType = caseCivilType;
}

public double getCaseExecutionAmount() {
    return caseExecutionAmount;
}

public void setCaseExecutionAmount(double caseExecutionAmount) {
    this.caseExecutionAmount = caseExecutionAmount;
}

public String getCaseOtherParticipantsIdentity() {
    return caseOtherParticipantsIdentity;
}

public void setCaseOtherParticipantsIdentity(String caseOtherParticipantsIdentity) {
    this.caseOtherParticipantsIdentity = caseOtherParticipantsIdentity;
}

public String getCaseAgencyLevel() {
    return caseAgencyLevel;
}

public void setCaseAgencyLevel(String caseAgencyLevel) {
    this.caseAgencyLevel = caseAgencyLevel;
}

public String getCaseEntrustedMatters() {
    return caseEntrustedMatters;
}

public void setCaseEntrustedMatters(String caseEntrustedMatters) {
    this.caseEntrustedMatters = caseEntrustedMatters;
}

public int getIsRisk() {
    return isRisk;
}

public void setIsRisk(int isRisk) {
    this.isRisk = isRisk;
}

public String getCaseChargingScheme() {
    return caseChargingScheme;
}

public void setCaseChargingScheme(String caseChargingScheme) {
    this.caseChargingScheme = caseChargingScheme;
}

public int getIsConcerningForeign() {
    return isConcerningForeign;
}

public void setIsConcerningForeign(int isConcerningForeign) {
    this.isConcerningForeign = isConcerningForeign;
}

public int getIsDeleted() {
    return isDeleted;
}

/**
 * Writing this flag only changes the stored int. Nothing in the class hides or clears other fields
 * when it is set.
 */
public void setIsDeleted(int isDeleted) {
    this.isDeleted = isDeleted;
}

public int getIsLegalAid() {
    return isLegalAid;
}

public void setIsLegalAid(int isLegalAid) {
    this.isLegalAid = isLegalAid;
}

public int getIsGovernmentGrants() {
    return isGovernmentGrants;
}

public void setIsGovernmentGrants(int isGovernmentGrants) {
    this.isGovernmentGrants = isGovernmentGrants;
}

public String getCaseChargingContent() {
    return caseChargingContent;
}

public void setCaseChargingContent(String caseChargingContent) {
    this.caseChargingContent = caseChargingContent;
}

public String getDisputeJurisdiction() {
    return disputeJurisdiction;
}

public void setDisputeJurisdiction(String disputeJurisdiction) {
    this.disputeJurisdiction = disputeJurisdiction;
}

public String getOurOpinion() {
    return ourOpinion;
}

public void setOurOpinion(String ourOpinion) {
    this.ourOpinion = ourOpinion;
}

public String getCaseId() {
    return caseId;
}

public void setCaseId(String caseId) {
    this.caseId = caseId;
}

public long getFilingTime() {
    return filingTime;
}

/**
 * The filing, acceptance, approval and closing times are independent longs. No setter enforces any
 * order between them or rejects 0 or negative values.
 */
public void setFilingTime(long filingTime) {
    this.filingTime = filingTime;
}

public String getClientName() {
    return clientName;
}

public void setClientName(String clientName) {
    this.clientName = clientName;
}

public String getCaseTargetContent() {
    return caseTargetContent;
}

public void setCaseTargetContent(String caseTargetContent) {
    this.caseTargetContent = caseTargetContent;
}

public String getOpinion() {
    return opinion;
}

public void setOpinion(String opinion) {
    this.opinion = opinion;
}

public int getIsReceived() {
    return isReceived;
}

public void setIsReceived(int isReceived) {
    this.isReceived = isReceived;
}

public String getCaseCurrentLevel() {
    return caseCurrentLevel;
}

public void setCaseCurrentLevel(String caseCurrentLevel) {
    this.caseCurrentLevel = caseCurrentLevel;
}

public int getContractualJurisdiction() {
    return contractualJurisdiction;
}

public void setContractualJurisdiction(int contractualJurisdiction) {
    this.contractualJurisdiction = contractualJurisdiction;
}

public String getAssistanceCaseNo() {
    return assistanceCaseNo;
}

public void setAssistanceCaseNo(String assistanceCaseNo) {
    this.assistanceCaseNo = assistanceCaseNo;
}

public String getReson() {
    return reson;
}

public void setReson(String reson) {
    this.reson = reson;
}

public String getExemptionPath() {
    return exemptionPath;
}

public void setExemptionPath(String exemptionPath) {
    this.exemptionPath = exemptionPath;
}

public int getProsecutionIdentity() {
    return prosecutionIdentity;
}

public void setProsecutionIdentity(int prosecutionIdentity) {
    this.prosecutionIdentity = prosecutionIdentity;
}

public int getArbitrationIdentity() {
    return arbitrationIdentity;
}

public void setArbitrationIdentity(int arbitrationIdentity) {
    this.arbitrationIdentity = arbitrationIdentity;
}

public int getSecondIdentity() {
    return secondIdentity;
}

public void setSecondIdentity(int secondIdentity) {
    this.secondIdentity = secondIdentity;
}

public int getRetrialFirstIdentity() {
    return retrialFirstIdentity;
}

public void setRetrialFirstIdentity(int retrialFirstIdentity) {
    this.retrialFirstIdentity = retrialFirstIdentity;
}

public int getRetrialSecondIdentity() {
    return retrialSecondIdentity;
}

public void setRetrialSecondIdentity(int retrialSecondIdentity) {
    this.retrialSecondIdentity = retrialSecondIdentity;
}

public int getInvestigationIdentity() {
    return investigationIdentity;
}

public void setInvestigationIdentity(int investigationIdentity) {
    this.investigationIdentity = investigationIdentity;
}

public int getExecutionOppositionIdentity() {
    return executionOppositionIdentity;
}

public void setExecutionOppositionIdentity(int executionOppositionIdentity) {
    this.executionOppositionIdentity = executionOppositionIdentity;
}

public int getExecutionAgainOppositionIdentity() {
    return executionAgainOppositionIdentity;
}

public void setExecutionAgainOppositionIdentity(int executionAgainOppositionIdentity) {
    this.executionAgainOppositionIdentity = executionAgainOppositionIdentity;
}

public int getAppealIdentity() {
    return appealIdentity;
}

public void setAppealIdentity(int appealIdentity) {
    this.appealIdentity = appealIdentity;
}

public long getApproveComment() {
    return approveComment;
}

/**
 * This setter takes a long, unlike setApplicationComment, which takes a String. Callers must pass
 * a number here.
 */
public void setApproveComment(long approveComment) {
    this.approveComment = approveComment;
}

public String getAssigningAgency() {
    return assigningAgency;
}

public void setAssigningAgency(String assigningAgency) {
    this.assigningAgency = assigningAgency;
}

public int getArraignmentIdentity() {
    return arraignmentIdentity;
}

public void setArraignmentIdentity(int arraignmentIdentity) {
    this.arraignmentIdentity = arraignmentIdentity;
}

public String getOtherLitigantName() {
    return otherLitigantName;
}

public void setOtherLitigantName(String otherLitigantName) {
    this.otherLitigantName = otherLitigantName;
}

public int getSolutions() {
    return solutions;
}

public void setSolutions(int solutions) {
    this.solutions = solutions;
}

public String getUpdatedName() {
    return updatedName;
}

/**
 * updatedName and updatedBy are separate fields, and setting one leaves the other as it was.
 */
public void setUpdatedName(String updatedName) {
    this.updatedName = updatedName;
}

public int getCaseApplicationType() {
    return caseApplicationType;
}

public void setCaseApplicationType(int caseApplicationType) {
    this.caseApplicationType = caseApplicationType;
}

public long getClosingTime() {
    return closingTime;
}

public void setClosingTime(long closingTime) {
    this.closingTime = closingTime;
}

public int getStatus() {
    return status;
}

/**
 * This status is an int and is separate from both statuses and statusList. Updating any one of the
 * three leaves the other two untouched.
 */
public void setStatus(int status) {
    this.status = status;
}

public String getHandlingLawyerName() {
    return handlingLawyerName;
}

public void setHandlingLawyerName(String handlingLawyerName) {
    this.handlingLawyerName = handlingLawyerName;
}

public int getCaseCriminalAdditional() {
    return caseCriminalAdditional;
}

public void setCaseCriminalAdditional(int caseCriminalAdditional) {
    this.caseCriminalAdditional = caseCriminalAdditional;
}

public int getCaseCriminalNature() {
    return caseCriminalNature;
}

public void setCaseCriminalNature(int caseCriminalNature) {
    this.caseCriminalNature = caseCriminalNature;
}

public String getExecutIdentity() {
    return executIdentity;
}

public void setExecutIdentity(String executIdentity) {
    this.executIdentity = executIdentity;
}

public long getAdviserStartTime() {
    return adviserStartTime;
}

/**
 * The value is stored directly, with no comparison against adviserEndTime, so the pair may hold
 * any two longs.
 */
public void setAdviserStartTime(long adviserStartTime) {
    this.adviserStartTime = adviserStartTime;
}

public long getAdviserEndTime() {
    return adviserEndTime;
}

public void setAdviserEndTime(long adviserEndTime) {
    this.adviserEndTime = adviserEndTime;
}

public String getAcceptanceCaseNum() {
    return acceptanceCaseNum;
}

public void setAcceptanceCaseNum(String acceptanceCaseNum) {
    this.acceptanceCaseNum = acceptanceCaseNum;
}

public String getAcceptanceMechanism() {
    return acceptanceMechanism;
}

public void setAcceptanceMechanism(String acceptanceMechanism) {
    this.acceptanceMechanism = acceptanceMechanism;
}

public int getAgainApplicationIdentity() {
    return againApplicationIdentity;
}

public void setAgainApplicationIdentity(int againApplicationIdentity) {
    this.againApplicationIdentity = againApplicationIdentity;
}

public int getAgainFirstIdentity() {
    return againFirstIdentity;
}

public void setAgainFirstIdentity(int againFirstIdentity) {
    this.againFirstIdentity = againFirstIdentity;
}

public int getAgainSecondIdentity() {
    return againSecondIdentity;
}

public void setAgainSecondIdentity(int againSecondIdentity) {
    this.againSecondIdentity = againSecondIdentity;
}

public String getApplicationComment() {
    return applicationComment;
}

public void setApplicationComment(String applicationComment) {
    this.applicationComment = applicationComment;
}

public long getApproveTime() {
    return approveTime;
}

public void setApproveTime(long approveTime) {
    this.approveTime = approveTime;
}

public int getArbitrationEffectIdentity() {
    return arbitrationEffectIdentity;
}

public void setArbitrationEffectIdentity(int arbitrationEffectIdentity) {
    this.arbitrationEffectIdentity = arbitrationEffectIdentity;
}

public int getBeAgentIdentity() {
    return beAgentIdentity;
}

public void setBeAgentIdentity(int beAgentIdentity) {
    this.beAgentIdentity = beAgentIdentity;
}

public long getCaseAcceptanceTime() {
    return caseAcceptanceTime;
}

public void setCaseAcceptanceTime(long caseAcceptanceTime) {
    this.caseAcceptanceTime = caseAcceptanceTime;
}

public int getCaseAgencyAuthority() {
    return caseAgencyAuthority;
}

public void setCaseAgencyAuthority(int caseAgencyAuthority) {
    this.caseAgencyAuthority = caseAgencyAuthority;
}

public int getCaseAgencyType() {
    return caseAgencyType;
}

public void setCaseAgencyType(int caseAgencyType) {
    this.caseAgencyType = caseAgencyType;
}

public int getCaseArbitrationType() {
    return caseArbitrationType;
}

public void setCaseArbitrationType(int caseArbitrationType) {
    this.caseArbitrationType = caseArbitrationType;
}

public String getCaseCauseId() {
    return caseCauseId;
}

public void setCaseCauseId(String caseCauseId) {
    this.caseCauseId = caseCauseId;
}

public String getCaseChargingComment() {
    return caseChargingComment;
}

public void setCaseChargingComment(String caseChargingComment) {
    this.caseChargingComment = caseChargingComment;
}

public int getCaseChargingMethod() {
    return caseChargingMethod;
}

public void setCaseChargingMethod(int caseChargingMethod) {
    this.caseChargingMethod = caseChargingMethod;
}

public int getCaseChargingOther() {
    return caseChargingOther;
}

public void setCaseChargingOther(int caseChargingOther) {
    this.caseChargingOther = caseChargingOther;
}

public int getCaseChargingType() {
    return caseChargingType;
}

public void setCaseChargingType(int caseChargingType) {
    this.caseChargingType = caseChargingType;
}

public int getCaseClearTime() {
    return caseClearTime;
}

/**
 * Unlike the other time-related fields, which are long, this one is an int. Values beyond the int
 * range cannot be passed without a cast, and a cast would truncate them.
 */
public void setCaseClearTime(int caseClearTime) {
    this.caseClearTime = caseClearTime;
}

public double getCaseCommissionCosts() {
    return caseCommissionCosts;
}

public void setCaseCommissionCosts(double caseCommissionCosts) {
    this.caseCommissionCosts = caseCommissionCosts;
}

public int getCaseRiskChargingMethod() {
    return caseRiskChargingMethod;
}

public void setCaseRiskChargingMethod(int caseRiskChargingMethod) {
    this.caseRiskChargingMethod = caseRiskChargingMethod;
}

public String getCaseSummary() {
    return caseSummary;
}

public void setCaseSummary(String caseSummary) {
    this.caseSummary = caseSummary;
}

public int getCaseTarget() {
    return caseTarget;
}

public void setCaseTarget(int caseTarget) {
    this.caseTarget = caseTarget;
}

public int getCaseType() {
    return caseType;
}

public void setCaseType(int caseType) {
    this.caseType = caseType;
}

public double getCaseWinAmount() {
    return caseWinAmount;
}

public void setCaseWinAmount(double caseWinAmount) {
    this.caseWinAmount = caseWinAmount;
}

public long getCreatedAt() {
    return createdAt;
}

/**
 * The creation and update timestamps are plain fields with no automatic behaviour. Nothing in the
 * class sets createdAt or updatedAt when other setters run, so they hold only what callers assign.
 */
public void setCreatedAt(long createdAt) {
    this.createdAt = createdAt;
}

public String getCreatedBy() {
    return createdBy;
}

public void setCreatedBy(String createdBy) {
    this.createdBy = createdBy;
}

public int getDistributionPlanIdentity() {
    return distributionPlanIdentity;
}

public void setDistributionPlanIdentity(int distributionPlanIdentity) {
    this.distributionPlanIdentity = distributionPlanIdentity;
}

public String getFirstIdentity() {
    return firstIdentity;
}

/**
 * firstIdentity is a String, whereas the other identity setters take ints, so text values are
 * accepted here as given.
 */
public void setFirstIdentity(String firstIdentity) {
    this.firstIdentity = firstIdentity;
}

public String getFirstIdentityValue() {
    return firstIdentityValue;
}

public void setFirstIdentityValue(String firstIdentityValue) {
    this.firstIdentityValue = firstIdentityValue;
}

public int getJurisdictionObjectionAppealIdentity() {
    return jurisdictionObjectionAppealIdentity;
}

public void setJurisdictionObjectionAppealIdentity(int jurisdictionObjectionAppealIdentity) {
    this.jurisdictionObjectionAppealIdentity = jurisdictionObjectionAppealIdentity;
}

public int getJurisdictionObjectionIdentity() {
    return jurisdictionObjectionIdentity;
}

public void setJurisdictionObjectionIdentity(int jurisdictionObjectionIdentity) {
    this.jurisdictionObjectionIdentity = jurisdictionObjectionIdentity;
}

public String getOurExemptionPath() {
    return ourExemptionPath;
}

public void setOurExemptionPath(String ourExemptionPath) {
    this.ourExemptionPath = ourExemptionPath;
}

public int getProtestIdentity() {
    return protestIdentity;
}

public void setProtestIdentity(int protestIdentity) {
    this.protestIdentity = protestIdentity;
}

public int getReviewIdentity() {
    return reviewIdentity;
}

public void setReviewIdentity(int reviewIdentity) {
    this.reviewIdentity = reviewIdentity;
}

public double getRiskChargingProportion() {
    return riskChargingProportion;
}

/**
 * No range check is applied, and the class does not fix a scale. A caller storing 0.2 gets 0.2
 * back and one storing 20 gets 20, so producers and consumers must agree on the scale themselves.
 */
public void setRiskChargingProportion(double riskChargingProportion) {
    this.riskChargingProportion = riskChargingProportion;
}

/**
 * This returns the very list reference the bean holds, not a copy. Adding to or removing from the
 * returned list changes the bean's contents, and a null result means the list was never set or was
 * set to null.
 */
public List<String> getStatusList() {
    return statusList;
}

/**
 * The caller's list is stored by reference without copying. Later changes the caller makes to that
 * list show through getStatusList, and passing null clears the field.
 */
public void setStatusList(List<String> statusList) {
    this.statusList = statusList;
}

public double getSubsidyAmount() {
    return subsidyAmount;
}

public void setSubsidyAmount(double subsidyAmount) {
    this.subsidyAmount = subsidyAmount;
}

public double getTravelExpensesAmount() {
    return travelExpensesAmount;
}

/**
 * The amount is stored unrelated to travelExpensesType. The class does not check that a non-zero
 * amount has a matching type, or the reverse.
 */
public void setTravelExpensesAmount(double travelExpensesAmount) {
    this.travelExpensesAmount = travelExpensesAmount;
}

public int getTravelExpensesType() {
    return travelExpensesType;
}

public void setTravelExpensesType(int travelExpensesType) {
    this.travelExpensesType = travelExpensesType;
}

public long getUpdatedAt() {
    return updatedAt;
}

/**
 * updatedAt changes only when this setter is called. Other setters leave it alone, so keeping it
 * current is the caller's job.
 */
public void setUpdatedAt(long updatedAt) {
    this.updatedAt = updatedAt;
}

public String getUpdatedBy() {
    return updatedBy;
}

public void setUpdatedBy(String updatedBy) {
    this.updatedBy = updatedBy;
}

public int getUpgradeExecutionIdentity() {
    return upgradeExecutionIdentity;
}

/**
 * As with the other identity setters, any int is accepted and stored unchanged for
 * getUpgradeExecutionIdentity to return.
 */
public void setUpgradeExecutionIdentity(int upgradeExecutionIdentity) {
    this.upgradeExecutionIdentity = upgradeExecutionIdentity;
}
}
