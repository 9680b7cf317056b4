-- The packaged database (assets/db_permi_20210129_v6.db), made from this file by tools/link-resources.sh.
-- Made-up sample rows. The question table serves the lessons (qu_lesson_category_id) and the quiz
-- series (qu_question_category_id); qu_answer1..3 hold the numbers of the correct choices, 0 for none.
PRAGMA user_version = 1;

CREATE TABLE lesson_category (lec_id INTEGER PRIMARY KEY, lec_title TEXT, lec_order INTEGER);
INSERT INTO lesson_category VALUES
 (1, 'Priority rules', 1),
 (2, 'Speed and distances', 2),
 (3, 'Parking', 3);

CREATE TABLE question_category (quc_id INTEGER PRIMARY KEY, quc_title TEXT, quc_type INTEGER,
 quc_succeed INTEGER DEFAULT 0, quc_actif INTEGER DEFAULT 0, quc_index INTEGER DEFAULT 0, quc_order INTEGER);
-- Series 2 is in progress (quc_actif 1), series 4 completed (quc_succeed 1); question 4 is used (qu_pass 1).
INSERT INTO question_category VALUES
 (1, 'Series 1', 1, 0, 0, 0, 1),
 (2, 'Series 2', 2, 0, 1, 0, 2),
 (3, 'Series 3', 1, 0, 0, 0, 3),
 (4, 'Series 4', 2, 1, 1, 0, 4),
 (5, 'Series 5', 1, 0, 0, 0, 5);

CREATE TABLE question (qu_id INTEGER PRIMARY KEY, qu_lesson_category_id INTEGER, qu_question_category_id INTEGER,
 qu_question TEXT, qu_explanation TEXT, qu_answer1 INTEGER, qu_answer2 INTEGER, qu_answer3 INTEGER,
 qu_choise1 TEXT, qu_choise2 TEXT, qu_choise3 TEXT, qu_choise4 TEXT, qu_image TEXT,
 qu_favorite INTEGER DEFAULT 0, qu_pass INTEGER DEFAULT 0, qu_position_in_lesson INTEGER, qu_position_in_question INTEGER);
INSERT INTO question VALUES
 (1, 1, 1, 'At this crossing, who goes first?', 'The vehicle coming from the right has priority.', 2, 0, 0,
  'I go first', 'The car on my right', 'The tram', '', 'q1.png', 0, 0, 1, 1),
 (2, 1, 1, 'Which signs give me priority?', 'Both the priority road and the next-crossing signs do.', 1, 3, 0,
  'Priority road', 'Stop', 'Priority at next crossing', 'Give way', NULL, 0, 0, 2, 2),
 (3, 1, 1, 'Before turning left I must:', 'Look, signal and move to the left of my lane.', 1, 2, 4,
  'Look in the mirror', 'Signal', 'Speed up', 'Keep to the left of my lane', '', 0, 0, 3, 3),
 (4, 2, 2, 'The speed limit in town is:', '', 3, 0, 0,
  '40 km/h', '50 km/h', '60 km/h', '80 km/h', NULL, 0, 1, 1, 1),
 (5, 2, 2, 'In rain, the safety distance:', 'Wet roads double the braking distance.', 1, 0, 0,
  'Grows', 'Stays the same', '', '', 'q2.png', 0, 0, 2, 2),
 (6, 2, 2, 'On the motorway I may drive at:', 'Between 60 and 120 km/h.', 2, 3, 0,
  '50 km/h', '100 km/h', '120 km/h', '140 km/h', NULL, 0, 0, 3, 3),
 (7, 3, 3, 'May I park on a pedestrian crossing?', 'Never.', 2, 0, 0,
  'Yes', 'No', '', '', NULL, 0, 0, 1, 1),
 (8, 3, 3, 'Where is parking forbidden?', NULL, 1, 2, 3,
  'At a bus stop', 'In front of a garage', 'On a bridge', 'In a car park', NULL, 0, 0, 2, 2);

CREATE TABLE number (nu_id INTEGER PRIMARY KEY, nu_content TEXT, nu_number INTEGER, nu_order INTEGER);
INSERT INTO number VALUES
 (1, 'Police', 19, 1),
 (2, 'Civil protection', 15, 2),
 (3, 'Royal gendarmerie', 177, 3),
 (4, 'Motorway assistance', 5050, 4);

CREATE TABLE infraction_category (inc_id INTEGER PRIMARY KEY, inc_title TEXT, inc_content TEXT, inc_order INTEGER);
INSERT INTO infraction_category VALUES
 (1, 'First class offences', 'Fine of 700 to 1400 dirhams', 1),
 (2, 'Second class offences', '', 2),
 (3, 'Third class offences', NULL, 3);

CREATE TABLE infraction (in_id INTEGER PRIMARY KEY, in_category_id INTEGER, in_content TEXT, in_point INTEGER, in_order INTEGER);
INSERT INTO infraction VALUES
 (1, 1, 'Running a red light', 4, 1),
 (2, 1, 'Not stopping at a stop sign', 4, 2),
 (3, 2, 'Phone in hand while driving', 2, 1),
 (4, 2, 'No seat belt', 2, 2),
 (5, 3, 'Parking on the pavement', 0, 1),
 (6, 3, 'Worn tyres', -1, 2);

CREATE TABLE rule_category (ruc_id INTEGER PRIMARY KEY, ruc_title TEXT, ruc_order INTEGER);
INSERT INTO rule_category VALUES
 (1, 'Overtaking', 1),
 (2, 'Lights', 2),
 (3, 'Roundabouts', 3);

CREATE TABLE rule (ru_id INTEGER PRIMARY KEY, ru_category_id INTEGER, ru_title TEXT, ru_content TEXT, ru_order INTEGER);
INSERT INTO rule VALUES
 (1, 1, 'Overtake on the left', 'Overtaking is done on the left, after signalling.', 1),
 (2, 1, 'No overtaking on a hilltop', 'Do not overtake where you cannot see far ahead.', 2),
 (3, 2, 'Dipped lights', 'Use dipped lights at night in town.', 1),
 (4, 2, 'Fog lights', 'Fog lights only in fog or heavy rain.', 2),
 (5, 3, 'Give way on entry', 'Traffic on the roundabout has priority.', 1),
 (6, 3, 'Signal on exit', 'Signal right before leaving the roundabout.', 2);

CREATE TABLE sign_category (sic_id INTEGER PRIMARY KEY, sic_title TEXT, sic_image TEXT, sic_order INTEGER);
INSERT INTO sign_category VALUES
 (1, 'Danger signs', 'danger.png', 1),
 (2, 'Prohibition signs', 'prohibition.png', 2),
 (3, 'Obligation signs', '', 3);

CREATE TABLE sign (si_id INTEGER PRIMARY KEY, si_category_id INTEGER, si_title TEXT, si_content TEXT, si_image TEXT, si_order INTEGER);
INSERT INTO sign VALUES
 (1, 1, 'Bend to the right', 'A dangerous bend to the right is ahead.', 'danger_bend.png', 1),
 (2, 1, 'Slippery road', '', 'danger_slippery.png', 2),
 (3, 1, 'Road works', 'Works ahead: slow down.', 'danger_works.png', 3),
 (4, 2, 'No entry', 'No vehicle may enter.', 'no_entry.png', 1),
 (5, 2, 'Speed limit 60', 'Do not drive faster than 60 km/h.', 'limit_60.png', 2),
 (6, 3, 'Turn right', NULL, 'turn_right.png', 1),
 (7, 3, 'Roundabout', 'The roundabout is compulsory.', NULL, 2);
