package com.selmerix.archeryandroid.db

/*****************************************
 *****	DB CLASSIFICATION OUTDOOR	******
 *****************************************/
class DBWAOutdoor : DBClassificationOutdoor()
